// Stand-in for com.github.getActivity:ShapeView's ShapeButton (JitPack, not on Maven Central): a plain
// button; the layouts give it a solid background instead of the library's shape attributes.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ShapeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr)
