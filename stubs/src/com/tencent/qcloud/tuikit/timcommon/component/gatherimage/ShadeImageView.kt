// Stand-in for Tencent TIMCommon's avatar view: an image view.
package com.tencent.qcloud.tuikit.timcommon.component.gatherimage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ShadeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
