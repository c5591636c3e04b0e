/*
 * Dialog fragment that shows an optional title and loads content as an image into ivNotice through
 * ImageLoader. Its only button calls dismiss. Every dismissal reports whether cbAgreeNotNotice is
 * checked through btnClick. title, content and btnClick must be set before setupViewActions runs,
 * because it reads them there.
 */
package com.cyrorio.pharmacy.widget.switchbutton

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View

import com.cyrorio.pharmacy.base.ui.BaseDialogFragment
import com.cyrorio.pharmacy.databinding.DialogNoticeBinding
import com.cyrorio.pharmacy.util.operationutil.ImageLoader
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class NoticeDialog : BaseDialogFragment<DialogNoticeBinding>() {
    var title: String? = null
    var content: String? = null

    var btnClick: ((checked: Boolean) -> Unit)? = null

    override fun inflateViewBinding(inflater: LayoutInflater) =
        DialogNoticeBinding.inflate(inflater, null, false)

    override fun onDismiss(dialog: DialogInterface) {
        // btnClick runs before super.onDismiss, so it gets the checkbox state for any kind of
        // dismissal, including back press.
        btnClick?.invoke(vb.cbAgreeNotNotice.isChecked)
        super.onDismiss(dialog)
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
        content?.let {
            ImageLoader.load(context, vb.ivNotice, it)
        }

        // 设置确认按钮
        vb.tvConfirm.setThrottledClickListener {
            dismiss()
        }
    }
}
