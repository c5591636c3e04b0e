/*
 * Extensions that restyle text widgets and wrap click handling. The click throttle keeps its last
 * accepted time in a variable captured by the listener, so each call installs a listener with its
 * own one-second window. Keyword highlighting builds a fresh span string and replaces the whole
 * text of the view.
 */
package com.cyrorio.pharmacy.util.operationutil

import android.os.SystemClock
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.cyrorio.pharmacy.R

/**
 *radiobutton字重改成粗
 */
fun RadioButton.applyRadioButtonFont() {
    // The font is set once for the current state, then the listener keeps it in step; this
    // replaces any earlier checked-change listener on the button.
    val fontRes = if (isChecked) R.font.medium else R.font.regular
    typeface = ResourcesCompat.getFont(context, fontRes)

    setOnCheckedChangeListener { _, checked ->
        typeface = ResourcesCompat.getFont(context, if (checked) R.font.medium else R.font.regular)
    }
}

fun View.setThrottledClickListener(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        // A click under 1000 ms after the last accepted one is dropped, e.g. one at 1500 ms after
        // one at 800 ms, a 700 ms gap.
        if (currentTime - lastClickTime < 1000) return@setOnClickListener
        lastClickTime = currentTime
        onClick(this)
    }
}
fun highlightKeyword(textView: TextView, text: String, keyword: String) {
    val highlightColor = textView.resources.getColor(R.color.colorLogo)
    val spannableString = SpannableString(text)

    var startIndex = 0
    // 关键字为空时不做高亮，避免死循环
    while (keyword.isNotEmpty()) {
        // The search resumes after the previous match, so matches never overlap: "aa" in "aaa"
        // highlights only indices 0 to 2.
        startIndex = text.indexOf(keyword, startIndex, ignoreCase = true)
        if (startIndex == -1) break

        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex,
            startIndex + keyword.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        startIndex += keyword.length
    }

    textView.text = spannableString
}

fun TextView.setMediumFont() {
    try {
        val typeface = ResourcesCompat.getFont(context, R.font.medium)
        setTypeface(typeface)
    } catch (e: Exception) {
        // 字体加载失败时保持原样
    }
}

fun TextView.setRegularFont() {
    try {
        val typeface = ResourcesCompat.getFont(context, R.font.regular)
        setTypeface(typeface)
    } catch (e: Exception) {
        // 字体加载失败时保持原样
    }
}
fun EditText.togglePasswordVisibility() {
    // Any input type without the password variation bit becomes a text password, and one with it
    // becomes plain text, dropping any other flags.
    if ((inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD) == 0) {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    } else {
        inputType = InputType.TYPE_CLASS_TEXT
    }
    setSelection(text.length) // 光标移到末尾
}

/** 防连点的点击 */
fun View.onClick(onClick: (View) -> Unit) = setThrottledClickListener(onClick)

/** 选中的标签文字加粗 */
fun TextView.applySelectedStyle() {
    setTypeface(null, android.graphics.Typeface.BOLD)
}

/** 未选中的标签文字常规 */
fun TextView.applyUnselectedStyle() {
    setTypeface(null, android.graphics.Typeface.NORMAL)
}
