// Stand-in for Tencent TUIChat's pinned-messages bar, which the kit's layouts hold: a plain layout.
package com.tencent.qcloud.tuikit.tuichat.component.pinned

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class GroupPinnedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
