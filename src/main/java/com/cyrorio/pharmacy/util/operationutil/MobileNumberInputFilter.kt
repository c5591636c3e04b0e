/*
 * Blocks a first character other than 1 in a phone number field by returning an empty replacement,
 * while deletions and later edits pass unchanged.
 */
package com.cyrorio.pharmacy.util.operationutil

import android.text.InputFilter
import android.text.Spanned

/**
 * 手机号码输入过滤器
 */
class MobileNumberInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source.isEmpty()){return null}
        //首位只允许输入1
        if (dstart == 0 && source[start] != '1') return ""
        return null
    }
}
