// Stand-in for the Tencent IM SDK's message service: each message sent into a conversation (a group, or
// a one-to-one chat) is stored in memory and handed, on the main thread, to every message listener.
package com.tencent.imsdk.v2

import android.os.Handler
import android.os.Looper

abstract class V2TIMAdvancedMsgListener {
    open fun onRecvNewMessage(msg: V2TIMMessage) {}
}

class V2TIMMessageManager internal constructor() {
    private val conversations = HashMap<String, MutableList<V2TIMMessage>>()
    private val listeners = ArrayList<V2TIMAdvancedMsgListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastId = 0L

    fun createTextMessage(text: String?) = V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, V2TIMTextElem(text), null)

    fun createCustomMessage(data: ByteArray?) = V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, V2TIMCustomElem(data))

    fun addAdvancedMsgListener(listener: V2TIMAdvancedMsgListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeAdvancedMsgListener(listener: V2TIMAdvancedMsgListener) {
        listeners.remove(listener)
    }

    /** Sends [message] as the logged-in user to the user [receiver], or into the group [groupID] when that is given. */
    fun sendMessage(message: V2TIMMessage, receiver: String?, groupID: String?, callback: V2TIMValueCallback<V2TIMMessage>?) {
        val manager = V2TIMManager.getInstance()
        val self = manager.loginUser
        when {
            manager.loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED || self == null -> callback?.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in")
            groupID.isNullOrEmpty() && receiver.isNullOrEmpty() -> callback?.onError(ERR_INVALID_PARAMETERS, "no receiver or group")
            else -> {
                deliverMessage(message, self, receiver, groupID)
                callback?.onSuccess(message)
            }
        }
    }

    /**
     * The service side: stores a message that [sender] sent (from another member's device or from the
     * app's server) in its conversation and hands it to the listeners.
     */
    fun deliverMessage(message: V2TIMMessage, sender: String, receiver: String?, groupID: String?) {
        synchronized(conversations) {
            message.msgID = "msg-${++lastId}"
            message.sender = sender
            message.groupID = groupID?.takeIf { it.isNotEmpty() }
            message.userID = if (message.groupID != null) null else receiver
            message.timestamp = System.currentTimeMillis() / 1000
            conversations.getOrPut(conversationKey(message.groupID, sender, receiver)) { ArrayList() }.add(message)
        }
        val notify = Runnable { ArrayList(listeners).forEach { it.onRecvNewMessage(message) } }
        if (Looper.myLooper() == Looper.getMainLooper()) notify.run() else mainHandler.post(notify)
    }

    /** The stored messages of the group [groupID], or of the logged-in user's chat with [userID], oldest first. */
    fun getHistoryMessageList(userID: String?, groupID: String?, callback: V2TIMValueCallback<List<V2TIMMessage>>) {
        val self = V2TIMManager.getInstance().loginUser
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED || self == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in")
            return
        }
        val list = synchronized(conversations) {
            ArrayList(conversations[conversationKey(groupID?.takeIf { it.isNotEmpty() }, self, userID)].orEmpty())
        }
        callback.onSuccess(list)
    }

    /** A group is its own conversation; a one-to-one chat is the same conversation seen from either side. */
    private fun conversationKey(groupID: String?, userA: String, userB: String?): String =
        if (groupID != null) "group_$groupID" else listOf(userA, userB.orEmpty()).sorted().joinToString("|", "c2c_")

    companion object {
        const val ERR_INVALID_PARAMETERS = 6017
        const val ERR_SDK_NOT_LOGGED_IN = 6014
    }
}
