package com.cyrorio.pharmacy.util.tool

/**
 * 文本转数字，无法转换时返回 0
 */
object StrToNumberUtil {

    @JvmStatic
    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parseInt(text: String?): Int = toInt(text)

    @JvmStatic
    fun toDouble(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun parseDouble(text: String?): Double = toDouble(text)

    /**
     * 从剂量文字中取最大的数，如 "10-30g" 得 30.0；没有数字时为 0
     */
    @JvmStatic
    fun intelligentExtraction(text: String?): Double =
        Regex("\\d+(\\.\\d+)?").findAll(text ?: "").mapNotNull { it.value.toDoubleOrNull() }.maxOrNull() ?: 0.0
}
