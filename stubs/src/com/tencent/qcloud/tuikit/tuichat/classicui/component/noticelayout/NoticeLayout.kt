// Stand-in for Tencent TUIChat's notice bar, which the kit's layouts hold: a plain layout.
package com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class NoticeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
