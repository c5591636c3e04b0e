// Stand-in for the group chat page of the app's modified Tencent TUIChat. Opened with the patient's drug
// requirement it first sends that as a drug-info card, unless the group already holds one; when the doctor's
// prescription or the end of the visit arrives it tells the host (FeatureActions.onComplete).
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.CustomConstants
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomDrugInfoWrapper
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomEndVisitMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRecipeMessageBean

class TUIGroupChatFragment : TUIBaseChatFragment() {

    /** Implemented by the host activity. */
    interface FeatureActions {
        fun onComplete()
    }

    private var chatInfo: GroupChatInfo? = null
    private var drugInfo: CustomDrugInfoWrapper.DrugRequirementBean? = null

    fun setChatInfo(chatInfo: GroupChatInfo?) {
        this.chatInfo = chatInfo
    }

    fun setDrugInfo(drugInfo: CustomDrugInfoWrapper.DrugRequirementBean?) {
        this.drugInfo = drugInfo
    }

    override fun getChatInfo(): ChatInfo? = chatInfo

    override fun isInConversation(msg: V2TIMMessage) = msg.groupID != null && msg.groupID == chatInfo?.id

    override fun sendMessage(msg: V2TIMMessage, callback: V2TIMValueCallback<V2TIMMessage>) {
        V2TIMManager.getMessageManager().sendMessage(msg, null, chatInfo?.id, callback)
    }

    override fun onMessageShown(bean: TUIMessageBean) {
        if (bean is CustomRecipeMessageBean || bean is CustomEndVisitMessageBean) {
            (activity as? FeatureActions)?.onComplete()
        }
    }

    override fun onHistoryLoaded() {
        val drugInfo = drugInfo ?: return
        if (messages.none { it is CustomDrugInfoWrapper }) {
            val payload = mapOf("type" to CustomConstants.TYPE_DRUG_INFO, "DrugRequirement" to drugInfo)
            send(V2TIMManager.getMessageManager().createCustomMessage(Gson().toJson(payload).toByteArray()))
        }
    }
}
