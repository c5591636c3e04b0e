package com.cyrorio.pharmacy.util.tool

/**
 * 字符串转数字，无法解析时取 0
 */
object StrToNumberUtil {
    @JvmStatic
    fun toInt(str: String?): Int = str?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun strToInt(str: String?): Int = toInt(str)
}
