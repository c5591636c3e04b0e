// Stand-in for Tencent TUIChat's reply details view, which the kit's layouts hold: a plain layout.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class ReplyDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
