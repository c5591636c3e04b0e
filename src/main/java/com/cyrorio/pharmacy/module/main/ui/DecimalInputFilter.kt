/*
 * Rejects any edit to a text field whose resulting text is not a plain decimal with at most one
 * digit after the point.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {
    private val pattern: Pattern = Pattern.compile("[0-9]*+(\\.[0-9]{0,1})?") // 小数点后最多保留一位

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Builds the text as it would read after the edit. For example, dest "12.3" plus a typed
        // "4" gives "12.34", which fails the pattern and is dropped by returning "".
        val newText = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()

        if (newText.isEmpty()) return null

        // 允许单个小数点输入（自动转换为"0."）
        if (newText == "." && source == ".") {
            return "0."
        }

        // 验证是否匹配正则表达式
        if (!pattern.matcher(newText).matches()) {
            return ""
        }

        return null
    }

}
