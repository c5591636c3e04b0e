// Stand-in for the chat page of the app's modified Tencent TUIChat: the messages of the conversation (stored
// ones first, then those the IM service hands on), each drawn by the holder registered for it, a text input,
// and the page's actions, which the ChatInfo's listener carries out.
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import com.tencent.qcloud.tuikit.tuichat.util.RatingDialogFragment

abstract class TUIBaseChatFragment : Fragment() {
    protected var chatView: ChatView? = null
    protected val messages = ArrayList<TUIMessageBean>()
    private val adapter = MessageAdapter(messages)

    private val messageListener = object : V2TIMAdvancedMsgListener() {
        // Only new messages are handled here; a recalled or changed message keeps its old look,
        // unlike TUIChat, which redraws it.
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (isInConversation(msg)) {
                messages.add(TUIChatService.createBean(msg).also { onMessageShown(it) })
                adapter.notifyItemInserted(messages.size - 1)
                chatView?.messageRecyclerView?.scrollToPosition(messages.size - 1)
            }
        }
    }

    abstract fun getChatInfo(): ChatInfo?

    /** Whether [msg] belongs to the conversation this page shows. */
    protected abstract fun isInConversation(msg: V2TIMMessage): Boolean

    protected abstract fun sendMessage(msg: V2TIMMessage, callback: V2TIMValueCallback<V2TIMMessage>)

    /** Runs for every message the page shows, the stored ones included. */
    protected open fun onMessageShown(bean: TUIMessageBean) {}

    /** Runs once the stored messages are shown. */
    protected open fun onHistoryLoaded() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChatView(inflater.context).also { chatView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chatView = chatView ?: return
        chatView.messageRecyclerView.adapter = adapter
        chatView.inputView.onSendText = { text -> send(V2TIMManager.getMessageManager().createTextMessage(text)) }
        addActions(chatView.inputView)
        val manager = V2TIMManager.getMessageManager()
        manager.addAdvancedMsgListener(messageListener)
        val info = getChatInfo()
        manager.getHistoryMessageList(
            if (info is GroupChatInfo) null else info?.id,
            if (info is GroupChatInfo) info.id else null,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                // All stored messages come in this one request and replace the list, and no older
                // ones are fetched later, unlike TUIChat, which loads history page by page as the
                // list scrolls up.
                override fun onSuccess(result: List<V2TIMMessage>?) {
                    messages.clear()
                    result.orEmpty().forEach { messages.add(TUIChatService.createBean(it).also { bean -> onMessageShown(bean) }) }
                    adapter.notifyDataSetChanged()
                    if (messages.isNotEmpty()) chatView.messageRecyclerView.scrollToPosition(messages.size - 1)
                    onHistoryLoaded()
                }

                override fun onError(code: Int, desc: String?) {
                    ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc))
                }
            })
    }

    override fun onDestroyView() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        chatView = null
        super.onDestroyView()
    }

    protected fun send(msg: V2TIMMessage) {
        sendMessage(msg, object : V2TIMValueCallback<V2TIMMessage> {
            // A sent message is not put in the list on success here; it shows only if the message
            // listener hands it on, whereas TUIChat adds a sent message to the list at once with
            // its sending state.
            override fun onSuccess(result: V2TIMMessage?) {}

            override fun onError(code: Int, desc: String?) {
                ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc))
            }
        })
    }

    /** The actions the ChatInfo's listener carries out; the allergy history the host adds is sent into the chat. */
    private fun addActions(inputView: InputView) {
        val info = getChatInfo() ?: return
        val actions = info.onClickActionsListener ?: return
        if (info.isEnAbleRpBtn) inputView.addAction("开方") { actions.onClickRp() }
        if (info.isEnableVideoCall || info.isEnableAudioCall) {
            inputView.addAction("音视频") { actions.onClickAudioOrVideo(if (info.isEnableVideoCall) 2 else 1, null) }
        }
        inputView.addAction("过敏史") {
            actions.addAllergyHistory { allergyHistory ->
                if (!allergyHistory.isNullOrEmpty()) {
                    send(V2TIMManager.getMessageManager().createTextMessage("过敏史：$allergyHistory"))
                }
            }
        }
        inputView.addAction("评价") {
            RatingDialogFragment().apply {
                listener = RatingDialogFragment.OnRatingSubmitListener { score, comment -> actions.gotoRate(score, comment) }
            }.show(childFragmentManager, "RatingDialogFragment")
        }
        inputView.addAction("查看处方") { actions.viewPrescription() }
        inputView.addAction("重新申请") { actions.reApplyPrescription() }
    }

    private class MessageAdapter(val messages: List<TUIMessageBean>) : RecyclerView.Adapter<MessageBaseHolder>() {
        private val holderTypes = ArrayList<Class<out MessageBaseHolder>>()

        override fun getItemCount() = messages.size

        override fun getItemViewType(position: Int): Int {
            val holder = TUIChatService.holderOf(messages[position])
            return holderTypes.indexOf(holder).takeIf { it >= 0 } ?: holderTypes.size.also { holderTypes.add(holder) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageBaseHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = android.view.Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            return holderTypes[viewType].getConstructor(View::class.java).newInstance(row)
        }

        override fun onBindViewHolder(holder: MessageBaseHolder, position: Int) {
            holder.layoutViews(messages[position], position)
        }
    }
}
