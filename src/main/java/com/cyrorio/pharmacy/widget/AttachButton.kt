package com.cyrorio.pharmacy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 悬浮在页面上的按钮，图片与文字之间留出 spacing 的间距
 */
class AttachButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** 图片与文字的间距（px） */
    var spacing: Int
        get() = compoundDrawablePadding
        set(value) {
            compoundDrawablePadding = value
        }
}
