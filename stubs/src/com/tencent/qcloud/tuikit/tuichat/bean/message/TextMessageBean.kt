// Stand-in for Tencent TUIChat's text message bean; it also carries custom messages of a kind no one registered.
package com.tencent.qcloud.tuikit.tuichat.bean.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean

open class TextMessageBean : TUIMessageBean() {
    var text: String? = null
        private set

    override fun onProcessMessage(message: V2TIMMessage) {
        text = message.textElem?.text ?: "[自定义消息]"
        extra = text
    }
}
