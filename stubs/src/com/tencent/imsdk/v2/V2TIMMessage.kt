// Stand-in for the Tencent IM SDK: a message (text or custom) and its elements.
package com.tencent.imsdk.v2

class V2TIMMessage internal constructor(val elemType: Int, val textElem: V2TIMTextElem?, val customElem: V2TIMCustomElem?) {
    var msgID: String? = null
        internal set
    var sender: String? = null
        internal set
    /** the peer of a one-to-one message (the receiver when sent) */
    var userID: String? = null
        internal set
    var groupID: String? = null
        internal set
    /** seconds */
    var timestamp: Long = 0
        internal set

    fun isSelf(): Boolean = sender != null && sender == V2TIMManager.getInstance().loginUser

    companion object {
        const val V2TIM_ELEM_TYPE_TEXT = 1
        const val V2TIM_ELEM_TYPE_CUSTOM = 2
    }
}

class V2TIMTextElem internal constructor(val text: String?)

class V2TIMCustomElem internal constructor(val data: ByteArray?)
