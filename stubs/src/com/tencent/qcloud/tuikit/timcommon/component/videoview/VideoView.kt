// Stand-in for Tencent TIMCommon's video view: a plain container.
package com.tencent.qcloud.tuikit.timcommon.component.videoview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
