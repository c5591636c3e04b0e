/*
 * Tells whether a char sequence is neither null nor empty.
 */
package com.cyrorio.pharmacy.util.tool

object StringUtil {
    @JvmStatic
    fun isNotEmpty(str: CharSequence?): Boolean = !str.isNullOrEmpty()
}
