// Stand-in for the Tencent IM SDK: the kinds of conversation.
package com.tencent.imsdk.v2

class V2TIMConversation {
    companion object {
        const val V2TIM_C2C = 1
        const val V2TIM_GROUP = 2
    }
}
