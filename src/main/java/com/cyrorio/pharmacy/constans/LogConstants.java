/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrorio.pharmacy.constans;

public class LogConstants {
}
