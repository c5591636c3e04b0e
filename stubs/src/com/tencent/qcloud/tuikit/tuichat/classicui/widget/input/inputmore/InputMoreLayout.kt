// Stand-in for Tencent TUIChat's "more" panel of the input, which the kit's layouts hold: a plain layout.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.inputmore

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class InputMoreLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
