/*
 * Shows an agreement dialog whose text gets two tappable tags that open the service terms or the
 * privacy statement in WebActivity, using the URLs ProtocolViewModel returns for keys 1 and 2. The
 * caller sets the public fields before the view is set up, and setupViewActions reads them to fill
 * the text, show or hide the cancel button and wire both buttons. inflateViewBinding builds the
 * binding by hand, checking each required child in turn and throwing with the resource name of the
 * first one missing. Cancel ends the activity stack, while confirm only runs the caller's
 * callback.
 */
package com.cyrorio.pharmacy.widget.switchbutton

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeTextView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseDialogFragment
import com.cyrorio.pharmacy.databinding.DialogAgreementBinding
import com.cyrorio.pharmacy.module.main.vm.ProtocolViewModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.web.WebActivity

/**
 * 隐私政策协议弹窗
 * 继承自 BaseDialogFragment<DialogAgreementBinding>
 * 提供富文本点击链接跳转与防抖按钮处理
 *
 * - 是否强制：isForce （取消按钮显隐）
 * - 底部按钮文案：btnConfirmContent
 */
class AgreementDialog : BaseDialogFragment<DialogAgreementBinding>() {

    var onDismiss: (() -> Unit)? = null
    /**
     * When true the cancel button is gone, so the confirm button is the only way out of the
     * dialog.
     */
    var isForce = false //是否强制
    /**
     * Run on confirm; the dialog does not dismiss itself afterwards, so it stays open unless this
     * callback closes it.
     */
    var btnClick: (() -> Unit)? = null //点击按钮回调
    var title: String? = null //标题
    /**
     * Replaces the layout's text when non-null; only text that holds both tags gets links.
     */
    var content: String? = null //内容
    var btnConfirmContent: String? = null //同意按钮内容

    /**
     * Scoped to this fragment by viewModels() and used only to build the two agreement URLs.
     */
    val protocolViewModel: ProtocolViewModel by viewModels()

    override fun inflateViewBinding(inflater: LayoutInflater): DialogAgreementBinding {
        // Inflated with no parent and attachToRoot false, so the root view itself is returned and
        // later cast.
        val view = inflater.inflate(R.layout.dialog_agreement, null, false)
        // 逐个查找必需的子 View，缺失时报告对应的 ID
        var missingId = R.id.linBg
        // Checks run in the order linBg, tvCancel, tvConfirm, tvContent, and missingId always
        // holds the ID being checked, so the exception names the first view that is absent; linBg
        // is checked but not passed to the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
            missingId = R.id.tvCancel
            val tvCancel = ViewBindings.findChildViewById<ShapeTextView>(view, missingId)
            if (tvCancel != null) {
                missingId = R.id.tvConfirm
                val tvConfirm = ViewBindings.findChildViewById<ShapeTextView>(view, missingId)
                if (tvConfirm != null) {
                    missingId = R.id.tvContent
                    val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                    if (tvContent != null) {
                        // Throws ClassCastException if the layout's root is not a LinearLayout.
                        return DialogAgreementBinding(view as LinearLayout, tvCancel, tvConfirm, tvContent)
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so back presses and taps outside do not close the dialog.
        setCancelable(false)
    }

    override fun setupViewActions() {
        // 富文本中的两个标签
        val serviceTag = "《服务条款》"
        // Tags are matched exactly, including the book-title brackets.
        val privacyTag = "《隐私声明》"

        // 服务条款 / 隐私声明点击跳转（ WebActivity ）
        //点击服务条款
        val openServiceTerms: () -> Unit = {
            WebActivity.builder(requireActivity())
                .setUrl(protocolViewModel.getAgreementUrl(1))
                .setTitle("服务条款").start()
        }

        //点击隐私声明
        val openPrivacyPolicy: () -> Unit = {
            WebActivity.builder(requireActivity())
                .setUrl(protocolViewModel.getAgreementUrl(2))
                .setTitle("隐私声明").start()
        }


        this.content?.let {
            vb.tvContent.text = it
        }

        // 设置富文本点击样式和行为
        val textView = vb.tvContent
        // Spans are built from the text in tvContent: the given content, else the layout's own
        // text. Both tags must appear, or the text stays plain.
        val content = textView.text.toString()
        // For "请阅读《服务条款》和《隐私声明》" the service tag starts at 3 and the span covers 3 to 9, and the
        // privacy tag covers 10 to 16.
        if (content.contains(serviceTag) && content.contains(privacyTag)) {
            val spannable = SpannableString(content)
            // 创建两个点击 Span
            val protocolSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openServiceTerms()
                }
            }
            val privacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }
            }
            // 计算服务条款在内容中的起始位置
            val startProtocol = content.indexOf(serviceTag)
            val endProtocol = startProtocol + serviceTag.length
            // 计算隐私声明在内容中的起始位置
            val startPrivacy = content.indexOf(privacyTag)
            val endPrivacy = startPrivacy + privacyTag.length

            // 将两个点击 Span 应用到富文本上
            spannable.setSpan(
                protocolSpan,
                startProtocol,
                endProtocol,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                privacySpan,
                startPrivacy,
                endPrivacy,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.text = spannable
            // Without LinkMovementMethod the ClickableSpans get no taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT // 去除点击时的背景色
        }

        val visibility = if (isForce) View.GONE else View.VISIBLE
        // The cancel handler calls finishAffinity, so declining closes this activity and those
        // below it in the task that share its affinity, not just the dialog.
        vb.tvCancel.visibility = visibility

        // 添加防抖点击监听器
        vb.tvCancel.setThrottledClickListener {
            // 取消按钮：关闭应用
            requireActivity().finishAffinity()
        }
        btnConfirmContent?.let {
            vb.tvConfirm.text = it
        }

        // The throttled handler only forwards to btnClick and does not call dismiss.
        vb.tvConfirm.setThrottledClickListener {
            btnClick?.invoke()
        }
    }
}
