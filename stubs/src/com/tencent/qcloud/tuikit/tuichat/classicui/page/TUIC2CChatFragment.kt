// Stand-in for the one-to-one chat page of Tencent TUIChat.
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo

class TUIC2CChatFragment : TUIBaseChatFragment() {
    private var chatInfo: C2CChatInfo? = null

    fun setChatInfo(chatInfo: C2CChatInfo?) {
        this.chatInfo = chatInfo
    }

    override fun getChatInfo(): ChatInfo? = chatInfo

    override fun isInConversation(msg: V2TIMMessage): Boolean {
        val peer = chatInfo?.id ?: return false
        val self = V2TIMManager.getInstance().loginUser
        return msg.groupID == null && ((msg.sender == peer && msg.userID == self) || (msg.sender == self && msg.userID == peer))
    }

    override fun sendMessage(msg: V2TIMMessage, callback: V2TIMValueCallback<V2TIMMessage>) {
        // The message goes without offline push info, unlike TUIChat, which attaches one for the
        // receiver's notification.
        V2TIMManager.getMessageManager().sendMessage(msg, chatInfo?.id, null, callback)
    }
}
