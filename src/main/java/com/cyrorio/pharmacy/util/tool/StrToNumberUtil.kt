package com.cyrorio.pharmacy.util.tool

/**
 * 文本转数字，无法转换时返回 0
 */
object StrToNumberUtil {

    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
