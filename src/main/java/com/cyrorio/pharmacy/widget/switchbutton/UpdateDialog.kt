/*
 * Update prompt dialog that shows an optional title and content text. Its confirm button runs
 * btnClick, and its cancel button dismisses. When isForce is true, cancel is hidden and the dialog
 * is not cancelable. onDismiss runs after every dismissal, once super.onDismiss has returned.
 */
package com.cyrorio.pharmacy.widget.switchbutton

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import com.cyrorio.pharmacy.base.ui.BaseDialogFragment
import com.cyrorio.pharmacy.databinding.DialogUpdateBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class UpdateDialog : BaseDialogFragment<DialogUpdateBinding>() {
    var title: String? = null
    var content: String? = null
    var isForce = false
    var btnConfirmContent: String? = null
    var btnClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun inflateViewBinding(inflater: LayoutInflater) =
        DialogUpdateBinding.inflate(inflater, null, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, so isForce must be set before the dialog starts; when true, back
        // press and outside touches cannot close it.
        isCancelable = !isForce
    }

    override fun setupViewActions() {
        // 设置标题
        title?.let {
            vb.tvTitle.text = it
            vb.tvTitle.visibility = View.VISIBLE
        } ?: run {
            vb.tvTitle.visibility = View.GONE
        }
        // 设置内容
        if (content != null) {
            vb.tvContent.text = content ?: ""
        }

        // 设置取消按钮
        vb.tvCancel.isVisible = !isForce
        vb.tvCancel.setThrottledClickListener {
            // dismiss() reaches onDismiss(DialogInterface), which runs onDismiss.
            dismiss()
        }

        // 设置确认按钮
        btnConfirmContent?.let {
            vb.tvConfirm.text = it
        }
        vb.tvConfirm.setThrottledClickListener {
            // Confirm never dismisses here; under isForce the dialog stays open until btnClick or
            // other code closes it.
            btnClick?.invoke()
        }
    }

}
