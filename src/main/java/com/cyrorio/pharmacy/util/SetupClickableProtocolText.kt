/*
 * Looks up each bracketed title in the agreement string and, where it is found, spans it with a
 * ClickableSpan that calls its callback and paints it in the logo color without an underline. A
 * title missing from the string is left plain.
 */
package com.cyrorio.pharmacy.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyrorio.pharmacy.R

/**
 * Agreement text: 《服务条款》 and 《隐私声明》 are tappable and run onServiceClick / onPrivacyClick.
 */
fun TextView.setupClickableProtocolText(onServiceClick: () -> Any?, onPrivacyClick: () -> Any?) {
    val fullText = context.getString(R.string.agreement_full_text)
    val spannable = SpannableString(fullText)
    // Resolved once and reused in each span's updateDrawState.
    val linkColor = ContextCompat.getColor(context, R.color.colorLogo)
    listOf("《服务条款》" to onServiceClick, "《隐私声明》" to onPrivacyClick).forEach { (word, onClick) ->
        val start = fullText.indexOf(word)
        // Only the first occurrence of each title is linked.
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
    // A ClickableSpan takes taps only under LinkMovementMethod
    movementMethod = LinkMovementMethod.getInstance()
    // Removes the colored highlight a link otherwise shows while pressed.
    highlightColor = Color.TRANSPARENT
}
