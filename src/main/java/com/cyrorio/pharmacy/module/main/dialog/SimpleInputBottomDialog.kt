/*
 * Collects text in a bottom sheet: the caller fills in the title, hint, starting text and length
 * limit, setupViewActions copies them onto the views, and confirm passes the trimmed input to
 * onConfirm before dismissing. The show helper sets these fields on a fresh instance before
 * displaying it, because the fields are read only while the views are set up. The window is set to
 * resize when the soft keyboard opens.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.DialogSimpleInputBinding

class SimpleInputBottomDialog : BaseBottomSheetDialogFragment<DialogSimpleInputBinding>() {

    var promptText: String? = ""
    var onConfirm: ((input: String) -> Unit)? = null
    var content: String? = null
    var maxLength = 50
    private var inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    var title: String = ""

    override fun setupViewActions() {
        vb.etInput.inputType = inputType
        Log.e("dev_tag", "inputType = ${inputType}")
        vb.tvDialogTitle.text = title
        vb.etInput.hint = promptText
        // Installed before setText so the limit also cuts pre-filled content: with maxLength 50, a
        // 60-character content keeps only its first 50 characters.
        vb.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        content?.let {
            vb.etInput.setText(it)
        }
        vb.btnCancel.setOnClickListener {
            dismiss()
        }
        vb.btnConfirm.setOnClickListener {
            handleConfirm()
        }

    }

    private fun handleConfirm() {
        // Because of the trim, input made only of spaces reaches onConfirm as an empty string, and
        // the sheet closes whether or not onConfirm is set.
        val input = vb.etInput.text.toString().trim()
        onConfirm?.invoke(input)
        dismiss()
    }

    override fun customizeWindow(window: Window) {
        super.customizeWindow(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogSimpleInputBinding {
        return DialogSimpleInputBinding.inflate(inflater)
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            title: String,
            promptText: String?,
            content: String?,
            maxLength: Int,
            onConfirm: ((input: String) -> Unit)?
        ) {
            val dialog = SimpleInputBottomDialog()
            dialog.title = title;
            dialog.promptText = promptText
            dialog.onConfirm = onConfirm
            // Repeats the field's default, and no other code sets inputType, so every dialog
            // opened through show uses multi-line text input.
            dialog.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            dialog.content = content
            dialog.maxLength = maxLength
            dialog.showAllowingStateLossSafely(activity, "SimpleInputBottomDialog")

        }

        fun showWithDefaults(
            activity: FragmentActivity,
            title: String,
            promptText: String?,
            onConfirm: ((input: String) -> Unit)?
        ) {
            // Passes no starting text and the same 50-character limit as the field default.
            show(activity, title, promptText, null, 50, onConfirm)
        }
    }
}
