// Stand-in for Tencent TIMCommon's zoomable photo view: an image view.
package com.tencent.qcloud.tuikit.timcommon.component.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
