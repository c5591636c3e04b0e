/*
 * Stateless helpers that turn raw strings into display form, falling back to the input instead of
 * throwing when parsing fails.
 */
package com.cyrorio.pharmacy.util.operationutil

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import java.math.BigDecimal
import java.math.BigInteger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object ToolExr {
    fun formatCompactDate(input: String): String {
        // Only the length is checked here, so an eight-character string that fails to parse is
        // caught and returned unchanged.
        if (input.length == 8) { // 8位日期，如 yyyyMMdd
            val formatted = try {
                val inputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
                val outputFormatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日")
                val date = LocalDate.parse(input, inputFormatter)
                date.format(outputFormatter)
            } catch (e: DateTimeParseException) {
                null
            }
            if (formatted != null) return formatted
        }
        return input
    }

    fun highlightAsterisk(input: String): SpannableStringBuilder {

        val customRed = Color.parseColor("#FFF76D6F")


        // The asterisk is prepended so that the red span always covers exactly index 0 to 1,
        // whatever the input.
        val inputstr="*$input"
        val spannable = SpannableStringBuilder(inputstr)

        spannable.setSpan(

            ForegroundColorSpan(customRed),

            0,

            1,

            Spannable.SPAN_INCLUSIVE_INCLUSIVE

        )

        return spannable

    }
    fun stripTrailingZeroes(input: String): String {
        if (input.isBlank()) return ""
        return try {
            val bigDecimal = BigDecimal(input)

            // 值为 0 时直接输出 "0"，不保留多余的小数位
            if (bigDecimal.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0).toPlainString()
            } else {
                bigDecimal.stripTrailingZeros().toPlainString()
            }
        } catch (e: Exception) {
            input // 解析失败，返回原字符串
        }
    }
}
