// Stand-ins for the camera views of Tencent TUIChat, which the kit's layouts hold: plain views.
package com.tencent.qcloud.tuikit.tuichat.component.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

open class CaptureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

open class CaptureButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class FocusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
