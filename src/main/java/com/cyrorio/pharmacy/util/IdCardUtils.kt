package com.cyrorio.pharmacy.util

/**
 * Declares an empty class with no members, state or behavior.
 */
class IdCardUtils {
}
