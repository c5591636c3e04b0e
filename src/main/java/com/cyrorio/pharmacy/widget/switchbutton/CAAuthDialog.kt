/*
 * Shows a single-button dialog with optional title, content and button text, where confirming runs
 * the caller's callback and then closes the dialog. The caller sets the public fields before
 * setupViewActions reads them; null fields keep the layout's own text. inflateViewBinding checks
 * linBg, tvConfirm, tvContent and tvTitle in that order and throws with the resource name of the
 * first one missing.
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
import com.cyrorio.pharmacy.databinding.DialogCaAuthBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * CA授权弹窗
 */
class CAAuthDialog : BaseDialogFragment<DialogCaAuthBinding>() {
    /**
     * Run before dismiss on confirm; if it throws, dismiss is not reached.
     */
    var btnClick: (() -> Unit)? = null //点击按钮回调
    var title: String? = null //标题
    var content: String? = null //内容
    var btnConfirmContent: String? = null //同意按钮内容

    override fun setupViewActions() {
        // A null title hides the title view; an empty string still shows it, with no text.
        title?.let {
            vb.tvTitle.text = it
            vb.tvTitle.visibility = View.VISIBLE
        } ?: kotlin.run {
            vb.tvTitle.visibility = View.GONE
        }

        // Null keeps the content from the layout.
        content?.let {
            vb.tvContent.text = it
        }

        btnConfirmContent?.let {
            vb.tvConfirm.text = it
        }

        // The callback runs first, then the dialog closes, so each tap that gets through the
        // throttle does both.
        vb.tvConfirm.setThrottledClickListener { view ->
            btnClick?.invoke()
            dismiss()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogCaAuthBinding {
        val view = inflater.inflate(R.layout.dialog_ca_auth, null, false)
        // 逐个查找必需的子 View，缺失时报告对应的 ID
        var missingId = R.id.linBg
        // missingId tracks the view being checked so the error names the first absent one; linBg
        // is checked but not passed to the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
            missingId = R.id.tvConfirm
            val tvConfirm = ViewBindings.findChildViewById<ShapeTextView>(view, missingId)
            if (tvConfirm != null) {
                missingId = R.id.tvContent
                val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (tvContent != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                    if (tvTitle != null) {
                        // Throws ClassCastException if the layout's root is not a LinearLayout.
                        return DialogCaAuthBinding(view as LinearLayout, tvConfirm, tvContent, tvTitle)
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
