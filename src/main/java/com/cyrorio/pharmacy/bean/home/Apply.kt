/*
 * Declares an empty class Apply with no fields or methods.
 */
package com.cyrorio.pharmacy.bean.home

class Apply
