/*
 * Shows a bottom sheet with one text field, configured entirely from its argument bundle, and
 * returns the trimmed text through the Fragment Result API under the caller's request key.
 * onCreateDialog installs a show listener on the dialog. onCreateView inflates the binding,
 * onViewCreated reads the arguments and wires the confirm button, and onDestroyView releases the
 * binding. The companion's expandSheet works on any shown BottomSheetDialog and simply returns
 * when the dialog is of another type or has no sheet view.
 */
package com.cyrorio.pharmacy.module.drug

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.BottomSheetInputBinding

/**
 * Bottom sheet with one text field. Arguments: arg_title, arg_hint, arg_request_key, arg_content
 * (initial text), arg_input_type (2 = digits, anything else = text) and arg_max_length (-1 = no
 * limit). Confirm posts the text under the request key, in the bundle entry "key_result".
 */
class InputBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetInputBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet opens fully expanded so the keyboard does not cover the field.
        dialog.setOnShowListener(InputSheetShowListener())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the inflated views be collected while the fragment object
        // itself may still exist.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing key falls back to the empty string, so confirm still posts, under the empty
        // key.
        val requestKey = args.getString("arg_request_key") ?: ""
        binding.tvTitle.text = args.getString("arg_title")
        binding.etInput.hint = args.getString("arg_hint")
        // Only the value 2 selects the number keyboard; a missing key reads as 1 and gives plain
        // text, like any other value.
        binding.etInput.inputType =
            if (args.getInt("arg_input_type", 1) == 2) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        val maxLength = args.getInt("arg_max_length", -1)
        // Zero and negative values, the default -1 included, leave the field without a length
        // filter.
        if (maxLength > 0) {
            binding.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        args.getString("arg_content")?.let {
            binding.etInput.setText(it)
            // Moves the cursor past the preset text so that typing continues at its end.
            binding.etInput.setSelection(binding.etInput.text.length)
        }
        binding.btnConfirm.setOnClickListener {
            // Trimming happens before posting, so "  12 " goes back as "12" and whitespace-only
            // input posts an empty string.
            setFragmentResult(requestKey, bundleOf("key_result" to binding.etInput.text.toString().trim()))
            dismiss()
        }
    }

    companion object {
        /** Opens the sheet of a shown BottomSheetDialog fully expanded. */
        @JvmStatic
        fun expandSheet(dialogInterface: DialogInterface) {
            val sheet = (dialogInterface as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
