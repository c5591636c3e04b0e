/*
 * Lets the user search names of one kind and pick one, then returns the pick with its kind under
 * REQUEST_KEY. newInstance packs the title, kind and current selection into the arguments, and
 * onViewCreated builds the list adapter from them. The adapter's contents come only from the
 * activity-scoped MainViewModel: whatever its singleEvent emits replaces the list, and each
 * non-blank keyword starts searchDiagnosisNamesAndPublish. onOptionSelected is the exit path: it
 * posts the result and dismisses the sheet.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.d
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.BottomSheetOptionsBinding
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.searchDiagnosisNamesAndPublish
import kotlinx.coroutines.launch

/**
 * Diagnosis or syndrome picker: searches names by the typed keyword; a picked one goes back as "pharmacy_selection_request"
 * ("key_result" = the diagnosis, "arg_kind" = its kind) and the sheet closes.
 */
class CheckSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetOptionsBinding

    /**
     * Scoped to the host activity, so this sheet shares one instance with the activity and its
     * other fragments, including whatever they observe on singleEvent.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetOptionsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val type = args.getString(ARG_TYPE) ?: ""
        binding.titleView.text = args.getString(ARG_TITLE)

        // Only the first entry of the selected list is passed on; an empty or missing list passes
        // the empty string instead.
        val adapter = OptionsAdapter(args.getStringArrayList(ARG_SELECTED)?.firstOrNull() ?: "", d(14, type, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. An emission
        // that is not a List is passed on as null, and toList copies a list, so the adapter always
        // receives a new list instance.
        mainViewModel.singleEvent.observe(viewLifecycleOwner) { names ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList((names as? List<String>)?.toList())
        }
        // Searches diagnosis names by keyword
        binding.etSearch.doAfterTextChanged { text ->
            val keyword = text?.toString()?.trim() ?: ""
            // Clearing the field or typing only spaces starts no search, so the list keeps showing
            // the previous results.
            if (keyword.isNotEmpty()) {
                // Each keystroke launches its own coroutine and earlier ones keep running; all of
                // them are cancelled together when the view's lifecycle ends.
                viewLifecycleOwner.lifecycleScope.launch { mainViewModel.searchDiagnosisNamesAndPublish(keyword, type) }
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "pharmacy_selection_request"
        private const val ARG_TITLE = "title"
        private const val ARG_TYPE = "type"
        private const val ARG_SELECTED = "selected"

        fun newInstance(title: String, type: String, selected: ArrayList<String>): CheckSheetFragment =
            CheckSheetFragment().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_TYPE to type, ARG_SELECTED to selected)
            }

        /** Hands back the picked diagnosis and closes. */
        @JvmStatic
        fun onOptionSelected(type: String, picker: CheckSheetFragment, option: String) {
            // The kind travels with the result, so a single listener on REQUEST_KEY can tell the
            // kinds apart.
            picker.setFragmentResult(REQUEST_KEY, bundleOf("key_result" to option, "arg_kind" to type))
            picker.dismiss()
        }
    }
}
