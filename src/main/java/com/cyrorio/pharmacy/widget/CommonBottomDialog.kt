/*
 * Bottom sheet that shows a title and two buttons, cancel and pass, each of which runs its
 * callback and then closes the sheet. The title travels in the fragment arguments set by
 * newInstance, while the callbacks are properties the caller assigns after creating it. View
 * binding exists only from onCreateView to onDestroyView.
 */
package com.cyrorio.pharmacy.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.DialogCommonBottomBinding

class CommonBottomDialog : BottomSheetDialogFragment() {

    private fun setupClickListeners() {
        // The callback runs before dismiss, while the sheet is still attached.
        binding.tvCancel.setOnClickListener {
            onCancelClick()
            dismiss()
        }
        binding.tvPass.setOnClickListener {
            onConfirmClick()
            dismiss()
        }
    }

    private var _binding: DialogCommonBottomBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    /**
     * Not saved in arguments, so a dialog the system recreates closes (see onCreate) rather than
     * answer with no-ops.
     */
    var onConfirmClick: () -> Unit = {}

    /**
     * Runs on cancel before dismissal and defaults to doing nothing.
     */
    var onCancelClick: () -> Unit = {}

    companion object {
        private const val ARG_TITLE = "arg_title"
        const val TAG = "CommonBottomDialog"

        fun newInstance(title: String): CommonBottomDialog {
            val fragment = CommonBottomDialog()
            fragment.arguments = bundleOf(ARG_TITLE to title)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogCommonBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping destroyed views alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments, as it would be without
        // newInstance.
        val title = requireArguments().getString(ARG_TITLE)
        binding.tvTitle.text = title
        setupClickListeners()
    }
}
