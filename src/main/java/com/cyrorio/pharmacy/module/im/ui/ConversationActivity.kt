/*
 * Hosts a text consultation chat. initView reads the conversation id, kind, display fields and an
 * optional drug requirement from the launching Intent, builds a ChatInfo, and for kind 1 attaches
 * a TUIGroupChatFragment to the container. The ChatInfo's action listener sends chat-panel buttons
 * back here: prescribing opens PrescribeActivity, rating and allergy entry go through
 * MainViewModel keyed by chatId, and the two prescription follow-ups open another screen and close
 * this one. A progress line at the top moves its highlight to the review stage when the fragment
 * calls onComplete. That same flag decides whether back exits at once or asks for confirmation
 * first.
 */
package com.cyrorio.pharmacy.module.im.ui

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomDrugInfoWrapper
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityConversationBinding
import com.cyrorio.pharmacy.module.main.dialog.AllergyHistoryInputDialog
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.prescribe.ui.PrescribeActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity
import com.cyrorio.pharmacy.widget.CommonBottomDialog

class ConversationActivity : BaseActivity(), TUIGroupChatFragment.FeatureActions {

    override fun getUiType(): BaseActivity.UIType {
        return BaseActivity.UIType.DEFAULT
    }

    override fun getPageTitle(): String {
        return "图文问诊"
    }

    override fun inflateContentView(): View {
        binding = ActivityConversationBinding.inflate(layoutInflater)
        return binding.root
    }

    private val viewModel by viewModels<MainViewModel>()

    lateinit var binding: ActivityConversationBinding

    /**
     * Set only by onComplete. While false, back shows a confirmation dialog instead of leaving.
     */
    private var completed = false
    private var chatId: String = ""
    /**
     * 1 selects a group chat and 2 selects a one-to-one chat. Any other value yields no ChatInfo,
     * so the screen closes.
     */
    private var kind: Long = 1L
    /**
     * Handed to the group chat fragment unchanged. It may be null when the Intent carries no
     * drugInfo extra.
     */
    private var drugInfo: CustomDrugInfoWrapper.DrugRequirementBean? = null

    override fun initView() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        chatId = intent.getStringExtra("chatId") ?: ""
        kind = intent.getLongExtra("kind", 1L)
        drugInfo =
            intent.getSerializableExtra("drugInfo") as CustomDrugInfoWrapper.DrugRequirementBean?
        binding.tvStatus.text = highlightStatus("在线开方")
        // A chat info whose id is null or empty is dropped by the takeIf below, which leads to the
        // failure branch that toasts and finishes.
        val chatInfo: ChatInfo? = (when (kind) {
            2L -> C2CChatInfo()
            1L -> GroupChatInfo()
            else -> null
        }?.apply {
            this.setChatViewType(1, 1)
            setEnAbleRpBtn(false)
            setOnClickActionsListener(object : ChatInfo.OnClickActionsListener {
                override fun onClickAudioOrVideo(type: Int, listener: ChatInfo.OnRoomIdUploadSuccessListener?) {
                    ToastUtil.toastShortMessage("音视频")
                }

                override fun onClickRp() {
                    val prescribeIntent = Intent(this@ConversationActivity, PrescribeActivity::class.java)
                    prescribeIntent.putExtra("consultationId", chatId)
                    startActivity(prescribeIntent)
                }

                override fun onClickCase() {
                    ToastUtil.toastShortMessage("病历")
                }

                override fun onClickReport() {
                    ToastUtil.toastShortMessage("举报")
                }

                override fun onClickSpecialist() {
                    ToastUtil.toastShortMessage("专家")
                }

                override fun onCommonLang() {
                    ToastUtil.toastShortMessage("常用语")
                }

                override fun onClickSendInquiryChecklist() {
                    ToastUtil.toastShortMessage("发送问诊清单")
                }

                override fun onClickFollowUpChecklist() {
                    ToastUtil.toastShortMessage("随访清单")
                }

                override fun onClickEndFollowUpConsult() {
                    ToastUtil.toastShortMessage("结束随访")
                }

                override fun onClickInquiryGive() {
                    ToastUtil.toastShortMessage("问诊赠送")
                }

                override fun gotoRate(rate: Int, msg: String?) {
                    // Both this call and the allergy upload parse chatId with toLong(). The chatId
                    // extra must therefore be numeric, or a NumberFormatException is thrown when
                    // the button is used.
                    viewModel.rateSave(chatId.toLong(), rate.toLong(), msg ?: "")
                }

                override fun addAllergyHistory(listener: InputView.OnAllergyAddedListener) {
                    // Kept in a field so the dialog's confirm callback reports to the listener
                    // from the most recent request, after the upload's completion callback runs.
                    allergyAddedListener = listener
                    AllergyHistoryInputDialog().apply {
                        setOnConfirm({
                            viewModel.uploadAllergenHistory(chatId.toLong(), it) {
                                allergyAddedListener?.onAdded(it)
                            }
                        })
                        hasSelect = emptyList()
                    }.showAllowingStateLossSafely(this@ConversationActivity, "AllergyHistoryInputDialog")
                }

                override fun onSendMessageWithCustomMessage(data: TUIMessageBean?) {
                }

                override fun reApplyPrescription() {
                    PrescriptionApplyActivity.start(this@ConversationActivity, null)
                    // The next screen replaces this one, so the chat is not left on the back
                    // stack. viewPrescription below does the same.
                    finish()
                }

                override fun viewPrescription() {
                    PrescriptionDetailActivity.start(this@ConversationActivity, chatId, "chat")
                    finish()
                }
            })
            // Any kind other than 2 maps to a group conversation. Unknown kinds never reach this
            // point, because the when above returned null for them.
            this.type = if (kind == 2L) V2TIMConversation.V2TIM_C2C else V2TIMConversation.V2TIM_GROUP
            // apply returns the extra itself, so id receives the raw value and only logs it on the
            // way. Unlike the chatId field, it stays null when the extra is missing.
            this.id = intent.getStringExtra("chatId").apply {
                Log.e("devtag", "chatId===${this}")
            }
            this.chatName = intent.getStringExtra("chatName")
            this.faceUrl = intent.getStringExtra("faceUrl")
            this.isEnableAudioCall = intent.getBooleanExtra("enableAudioCall", true)
            // By default, video calls are enabled only for one-to-one chats, while audio defaults
            // to enabled for both kinds.
            this.isEnableVideoCall = intent.getBooleanExtra("enableVideoCall", kind == 2L)
            if (kind == 1L) {
                isEnableRoom = intent.getBooleanExtra("enableRoom", true)
                (this as GroupChatInfo?)?.run {
                    this.groupName = intent.getStringExtra("groupName")
                    this.groupType = intent.getStringExtra("groupType")
                    this.notice = intent.getStringExtra("notice")
                }
            }
        })?.takeIf { !TextUtils.isEmpty(it.id) }
        TUIChatLog.i("devtag", "start chatActivity chatInfo: $chatInfo")
        chatInfo?.let {
            TUIChatLog.i("devtag", "inti chat $it")
            when (kind) {
                1L -> {
                    // Confirms the type before the fragment accepts it. On mismatch, initView
                    // returns before any fragment is added.
                    if (it !is GroupChatInfo) {
                        TUIChatLog.e("devtag", "init group chat failed , chatInfo = $it")
                        ToastUtil.toastShortMessage("init group chat failed.")
                        return
                    }
                    val tuiGroupChatFragment = TUIGroupChatFragment()
                    tuiGroupChatFragment.setChatInfo(it)
                    tuiGroupChatFragment.setDrugInfo(drugInfo)
                    val ft = supportFragmentManager.beginTransaction()
                    // Replaces whatever is in R.id.container, so only one chat fragment is ever
                    // shown.
                    ft.replace(R.id.container, tuiGroupChatFragment)
                    ft.commit()
                }
                else -> {
                }
            }
        } ?: run {
            ToastUtil.toastShortMessage("init chat failed , chatInfo is empty.")
            TUIChatLog.e("devtag", "init chat failed , chatInfo is empty.")
            finish()
        }
    }

    override fun onBackPressed() {
        if (completed) {
            super.onBackPressed()
        } else {
            // Confirming calls the activity's normal back handling. Dismissing the dialog keeps
            // the consultation open.
            CommonBottomDialog.newInstance("确认退出吗？退出后将不能继续问诊哦！").apply {
                onConfirmClick = {
                    super.onBackPressed()
                }
            }.show(supportFragmentManager, "CommonBottomDialog")
        }
    }

    private var allergyAddedListener: InputView.OnAllergyAddedListener? = null

    override fun onComplete() {
        completed = true
        // Advances the highlight from the third stage to the fourth. Example: "等待审方" starts at
        // index 21 and spans 21 to 25 of the 25-character line.
        binding.tvStatus.text = highlightStatus("等待审方")
    }

    /** Builds the progress line with [status] highlighted in blue. */
    private fun highlightStatus(status: String): SpannableStringBuilder {
        val statusStr = "用药信息 > 匹配医生 > 在线开方 > 等待审方"
        // status must occur in statusStr, or indexOf returns -1 and setSpan rejects the range.
        // Both callers pass stages that appear in it. For example, "在线开方" gives start 14 and end
        // 18.
        val start = statusStr.indexOf(status)
        val end = start + status.length
        val spanStatus = SpannableStringBuilder(statusStr)
        spanStatus.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#007AFF")
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanStatus
    }
}
