package com.cyrorio.pharmacy.module.drug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.foundation.lazy.grid.d
import com.cyrorio.pharmacy.databinding.BottomSheetOptionsBinding
import com.cyrorio.pharmacy.module.main.dialog.OptionsAdapter

/**
 * Bottom sheet that lists text options with a search field. The picked option goes back as a
 * fragment result under the request key, in the bundle entry "key_result", and the sheet closes.
 */
class OptionsBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetOptionsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetOptionsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val options = args.getStringArrayList(ARG_OPTIONS) ?: arrayListOf()
        val requestKey = args.getString(ARG_REQUEST_KEY) ?: ""
        binding.titleView.text = args.getString(ARG_TITLE)

        // Tapping an option hands it to onOptionSelected with this sheet's request key.
        val adapter = OptionsAdapter(args.getString(ARG_SELECTED) ?: "", d(13, requestKey, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(options)
        // The search text narrows the list to the options that contain it.
        binding.etSearch.doAfterTextChanged { text ->
            val keyword = text?.toString()?.trim().orEmpty()
            adapter.submitList(if (keyword.isEmpty()) options else options.filter { it.contains(keyword) })
        }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_OPTIONS = "arg_options"
        private const val ARG_REQUEST_KEY = "arg_request_key"
        private const val ARG_SELECTED = "arg_selected"
        private const val ARG_FLAG_RED = "arg_flag_red"

        fun newInstance(
            title: String,
            options: List<String>,
            requestKey: String,
            defaultSelectedName: String?,
            isFlagRed: Boolean,
        ): OptionsBottomSheetFragment = OptionsBottomSheetFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_OPTIONS to ArrayList(options),
                ARG_REQUEST_KEY to requestKey,
                ARG_SELECTED to defaultSelectedName,
                ARG_FLAG_RED to isFlagRed,
            )
        }

        /**
         * Posts [option] under [requestKey] to the fragment manager the sheet was shown in, then
         * closes the sheet.
         */
        @JvmStatic
        fun onOptionSelected(requestKey: String, picker: OptionsBottomSheetFragment, option: String) {
            picker.setFragmentResult(requestKey, bundleOf("key_result" to option))
            picker.dismiss()
        }
    }
}
