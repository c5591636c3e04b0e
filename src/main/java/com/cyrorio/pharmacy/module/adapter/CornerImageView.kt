/*
 * An AppCompatImageView that can clip its content to a rounded outline of a given corner radius;
 * the banner adapter uses it for banner images.
 */
package com.cyrorio.pharmacy.module.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zhpan.bannerview.provider.RoundViewOutlineProvider

class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun setRoundCorner(cornerRadius: Int) {
        // Without clipToOutline the outline only shapes shadows; with it, the drawn image is
        // clipped to the rounded shape.
        clipToOutline = true
        outlineProvider = RoundViewOutlineProvider(cornerRadius)
    }
}
