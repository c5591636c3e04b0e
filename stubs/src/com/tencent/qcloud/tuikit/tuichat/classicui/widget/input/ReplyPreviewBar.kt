// Stand-in for Tencent TUIChat's reply preview bar, which the kit's input layout holds: a plain layout.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class ReplyPreviewBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
