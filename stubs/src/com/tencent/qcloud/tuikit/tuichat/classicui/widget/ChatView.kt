// Stand-in for Tencent TUIChat's chat view: the message list above the input.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView

/**
 * Holds only the list and the input, whereas TUIChat's ChatView also has a title bar.
 */
open class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val messageRecyclerView = MessageRecyclerView(context)
    val inputView = InputView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(0xFFF2F3F5.toInt())
        addView(messageRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(inputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
