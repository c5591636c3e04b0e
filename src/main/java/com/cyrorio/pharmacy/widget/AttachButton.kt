package com.cyrorio.pharmacy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button floating over the page, with spacing between its image and text.
 */
class AttachButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** The space between image and text (px). */
    var spacing: Int
        get() = compoundDrawablePadding
        set(value) {
            compoundDrawablePadding = value
        }
}
