package com.cyrorio.pharmacy.util.tool

/**
 * Text to numbers; 0 when it is not one.
 */
object StrToNumberUtil {

    @JvmStatic
    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parseInt(text: String?): Int = toInt(text)

    @JvmStatic
    fun strToInt(text: String?): Int = toInt(text)

    @JvmStatic
    fun toDouble(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun parseDouble(text: String?): Double = toDouble(text)

    /**
     * The largest number in a dose text, e.g. 30.0 for "10-30g"; 0 when there is none.
     */
    @JvmStatic
    fun intelligentExtraction(text: String?): Double =
        Regex("\\d+(\\.\\d+)?").findAll(text ?: "").mapNotNull { it.value.toDoubleOrNull() }.maxOrNull() ?: 0.0
}
