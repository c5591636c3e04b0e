package com.cyrorio.pharmacy.module.drug

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * 底部输入框：确认后以 arg_request_key 为键、key_result 为内容返回输入的文字
 */
class InputBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet opens fully so the keyboard does not cover the input.
        dialog.setOnShowListener(InputSheetShowListener())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val requestKey = args.getString("arg_request_key").orEmpty()
        view.requireViewById<TextView>(R.id.tv_title).text = args.getString("arg_title")
        val input = view.requireViewById<EditText>(R.id.et_input)
        input.hint = args.getString("arg_hint")
        input.inputType = args.getInt("arg_input_type", 1)
        val maxLength = args.getInt("arg_max_length", -1)
        if (maxLength > 0) input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        input.setText(args.getString("arg_content"))
        input.setSelection(input.text.length)
        view.requireViewById<View>(R.id.btn_cancel).setThrottledClickListener { dismiss() }
        view.requireViewById<View>(R.id.btn_confirm).setThrottledClickListener {
            parentFragmentManager.setFragmentResult(requestKey, bundleOf("key_result" to input.text.toString().trim()))
            dismiss()
        }
    }

    companion object {
        /** 展开底部弹窗 */
        @JvmStatic
        fun expandSheet(dialogInterface: DialogInterface) {
            val sheet = (dialogInterface as? BottomSheetDialog)
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
