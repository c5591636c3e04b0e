/*
 * Converts gender between numeric codes and Chinese labels, with 1 for 男 and 0 for 女.
 */
package com.cyrorio.pharmacy.bean.mine

/**
 * 性别转换工具类：数字 ↔ 文字
 */
object GenderConverter {

    /** 数字 → 文字 */
    fun codeToText(code: Long?): String {
        // Null and any other code, such as 2, fall through to "男".
        return when (code) {
            1L -> "男"
            0L -> "女"
          else ->"男"
        }
    }

    /** 文字 → 数字 */
    fun textToCode(text: String): Long {
        return when (text) {
            "男" -> 1L
            "女" -> 0L
            else -> -1L // 异常值
        }
    }
}
