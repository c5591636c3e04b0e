/*
 * Trims a "yyyy-MM-dd HH:mm:ss" timestamp to its yyyy-MM-dd part; blank input gives an empty
 * string and text that fails to parse comes back unchanged.
 */
package com.cyrorio.pharmacy.util.operationutil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun toDateString(date: String?): String {
    if (date.isNullOrBlank()) return ""
    return try {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val newFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val parsed = originalFormat.parse(date)
        parsed?.let { newFormat.format(it) } ?: date
    }catch (e: ParseException) {
        e.printStackTrace()
        date
    }
}
