/*
 * Centred confirmation dialog whose title, message and two button labels are stored in the
 * arguments Bundle that newInstance builds. onCreateView inflates the layout and gives the window
 * a transparent background and no title bar. onStart stretches the window to full width and insets
 * its parent by 40dp on each side. onViewCreated fills in the texts and wires each button to run
 * its callback and then dismiss. A caller builds it with newInstance, sets the callbacks, then
 * shows it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tencent.qcloud.tuikit.tuicallkit.R

/**
 * 问诊退出前通用确认弹框
 *
 * 点击"退出问诊"或"继续问诊"按钮后自动 dismiss，
 * 具体业务由调用方通过回调传入。
 */
class ConfirmExitDialog : DialogFragment() {

    companion object {
        const val TAG = "ConfirmExitDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE_TEXT = "positive_text"
        private const val ARG_NEGATIVE_TEXT = "negative_text"

        /**
         * The positive label defaults to the continue text and the negative label to the exit
         * text, so onPositiveClick is the stay action unless the caller passes other labels.
         */
        fun newInstance(title: String, message: String, positiveText: String = "继续问诊", negativeText: String = "退出问诊"): ConfirmExitDialog =
            ConfirmExitDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE_TEXT, positiveText)
                    putString(ARG_NEGATIVE_TEXT, negativeText)
                }
            }
    }

    /**
     * These callbacks are plain fields, so a dialog recreated by the system would come back with
     * both null; it closes at once instead (see onCreate).
     */
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    private lateinit var tvDialogTitle: TextView
    private lateinit var tvDialogMessage: TextView
    private lateinit var btnPositive: TextView
    private lateinit var btnNegative: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh show passes null here, so only a restored instance is dismissed.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_confirm_exit, container, false).also {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature is only accepted before the dialog gets its content view, which
            // DialogFragment sets after this view is returned.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog window exists, so the full-width, wrap-height size
        // replaces the window's default size.
        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        (view?.parent as? View)?.let { parentView ->
            val horizontalMargin = (40 * resources.displayMetrics.density).toInt()
            // The 40dp margin becomes, for example, 120px at density 3.0 and is applied to the
            // left and right only, keeping the top and bottom margins; the cast requires the
            // parent's params to be MarginLayoutParams.
            val layoutParams = parentView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                horizontalMargin,
                layoutParams.topMargin,
                horizontalMargin,
                layoutParams.bottomMargin
            )
            // The params are assigned back so the parent lays itself out again with the new
            // margins.
            parentView.layoutParams = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvDialogTitle = view.findViewById(R.id.tv_dialog_title)
        tvDialogMessage = view.findViewById(R.id.tv_dialog_message)
        btnPositive = view.findViewById(R.id.btn_positive)
        btnNegative = view.findViewById(R.id.btn_negative)

        // Arguments are null only when the dialog is built without newInstance, and then the
        // labels keep the layout's own texts.
        arguments?.let {
            tvDialogTitle.text = it.getString(ARG_TITLE)
            tvDialogMessage.text = it.getString(ARG_MESSAGE)
            btnPositive.text = it.getString(ARG_POSITIVE_TEXT)
            btnNegative.text = it.getString(ARG_NEGATIVE_TEXT)
        }

        // The callback runs before dismiss, while the dialog is still attached, and a null
        // callback just closes it.
        btnPositive.setOnClickListener {
            onPositiveClick?.invoke()
            dismiss()
        }

        btnNegative.setOnClickListener {
            onNegativeClick?.invoke()
            dismiss()
        }
    }
}
