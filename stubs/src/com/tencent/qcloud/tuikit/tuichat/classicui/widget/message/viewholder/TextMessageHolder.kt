// Stand-ins for Tencent TUIChat's plain message holders: a text message in a bubble, and a centred tip line
// with the display text of a message that has no holder of its own (nothing when that text is empty).
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import android.widget.TextView
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder

open class TextMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    val msgBodyText = TextView(itemView.context).apply { textSize = 15f; setTextColor(0xFF333333.toInt()) }

    init {
        msgContentFrame.addView(msgBodyText)
    }

    override fun getVariableLayout(): Int = 0

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        msgBodyText.text = msg.onGetDisplayString()
    }
}

open class TipsMessageHolder(itemView: View) : MessageBaseHolder(itemView) {
    val tipText = TextView(itemView.context).apply { textSize = 12f; setTextColor(0xFF888888.toInt()) }

    init {
        msgContentFrame.addView(tipText)
    }

    override fun getVariableLayout(): Int = 0

    override fun layoutViews(msg: TUIMessageBean, position: Int) {
        val tip = msg.onGetDisplayString()
        tipText.text = tip
        itemView.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
