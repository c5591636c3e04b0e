// Stand-in for Tencent TUIChat's ring progress bar, which the kit's layouts hold: a plain view.
package com.tencent.qcloud.tuikit.tuichat.component.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class ChatRingProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
