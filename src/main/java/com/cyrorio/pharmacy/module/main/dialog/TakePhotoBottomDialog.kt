/*
 * Bottom sheet that offers taking a photo or picking one. show() builds the dialog, stores the two
 * optional callbacks in its fields and then displays it. Cancel only closes the sheet. Each of the
 * other two buttons runs its callback and then dismisses, and a callback left null makes that
 * button just close the sheet.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.DialogTakePhotoBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * 拍照底部弹窗
 *
 */
class TakePhotoBottomDialog : BaseBottomSheetDialogFragment<DialogTakePhotoBinding>() {

    /**
     * Read at tap time, not when the listener is attached, so these can be set any time before the
     * user taps.
     */
    var onConfirmCamera: (() -> Unit)? = null
    var onConfirmPick: (() -> Unit)? = null

    override fun inflateViewBinding(inflater: LayoutInflater): DialogTakePhotoBinding {
        return DialogTakePhotoBinding.inflate(inflater)
    }

    companion object {
        /**
         * 显示弹窗
         */
        fun show(
            activity: FragmentActivity,
            onConfirmCamera: (() -> Unit)? = null,
            onConfirmPick: (() -> Unit)? = null
        ) {
            val dialog = TakePhotoBottomDialog()
            dialog.onConfirmCamera = onConfirmCamera
            dialog.onConfirmPick = onConfirmPick
            dialog.showAllowingStateLossSafely(activity, "TakePhotoBottomDialog")
        }
    }

    override fun setupViewActions() {
        // 取消按钮
        vb.tvCancel.setOnClickListener { dismiss() }

        vb.tvTakePhoto.setThrottledClickListener {
            // The callback runs before dismiss(), so it executes while the dialog is still
            // attached.
            onConfirmCamera?.invoke()
            dismiss()
        }
        vb.tvPickPhoto.setThrottledClickListener {
           onConfirmPick?.invoke()
            dismiss()
        }
    }
}
