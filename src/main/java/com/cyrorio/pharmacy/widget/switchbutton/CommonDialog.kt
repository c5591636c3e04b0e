/*
 * Shows a confirm/cancel dialog with optional title, content and button labels, and reports the
 * choice through one callback before closing. The caller sets the public fields before
 * setupViewActions reads them; null fields keep the layout's own text and a null title hides the
 * title view. inflateViewBinding checks linBg, tvCancel, tvConfirm, tvContent and tvTitle in that
 * order and throws with the resource name of the first one missing.
 */
package com.cyrorio.pharmacy.widget.switchbutton

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeTextView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseDialogFragment
import com.cyrorio.pharmacy.databinding.DialogCommonBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * 公共弹窗
 */
class CommonDialog : BaseDialogFragment<DialogCommonBinding>() {
    var title: String? = null //标题
    var btnConfirmContent: String? = null //确认按钮内容
    var btnCancelContent: String? = null //取消按钮内容
    var content: String? = null //内容
    /**
     * Receives true from the confirm button and false from the cancel button; when null, either
     * button just closes the dialog.
     */
    var btnClick: ((Boolean) -> Unit)? = null //点击按钮回调

    override fun inflateViewBinding(inflater: LayoutInflater): DialogCommonBinding {
        val view = inflater.inflate(R.layout.dialog_common, null, false)
        // 逐个查找必需的子 View，缺失时报告对应的 ID
        var missingId = R.id.linBg
        // missingId always holds the ID being looked up, so the exception names the first missing
        // view; linBg is checked but not passed to the binding.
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
                        missingId = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                        if (tvTitle != null) {
                            // Throws ClassCastException if the layout's root is not a
                            // LinearLayout.
                            return DialogCommonBinding(view as LinearLayout, tvCancel, tvConfirm, tvContent, tvTitle)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViewActions() {
        // A null title hides the title view; an empty string still shows it, with no text.
        title?.let {
            vb.tvTitle.text = it
            vb.tvTitle.visibility = View.VISIBLE
        } ?: kotlin.run {
            vb.tvTitle.visibility = View.GONE
        }

        content?.let {
            vb.tvContent.text = it
        }

        btnConfirmContent?.let {
            vb.tvConfirm.text = it
        }

        btnCancelContent?.let {
            vb.tvCancel.text = it
        }



        // The callback gets true and runs before dismiss, so if it throws, the dialog stays open.
        vb.tvConfirm.setThrottledClickListener { view ->
            btnClick?.invoke(true)
            dismiss()
        }

        // Same order as confirm but passes false, which is the only way callers tell the two
        // buttons apart.
        vb.tvCancel.setThrottledClickListener { view ->
            btnClick?.invoke(false)
            dismiss()
        }
    }
}
