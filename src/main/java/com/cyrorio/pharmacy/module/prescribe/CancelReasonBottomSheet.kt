/*
 * Bottom sheet that lists reasons from an activity-scoped CancelReasonViewModel and lets the user
 * pick one. Tapping a row writes the choice into uiState. The collected state then resubmits the
 * list, enables confirm and moves the highlight. lastSelectedId remembers the row last marked, so
 * only the old and new rows get Boolean payload updates. Confirm only dismisses the sheet.
 */
package com.cyrorio.pharmacy.module.prescribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.BottomSheetCancelReasonBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 *  原因选择页面
 */
class CancelReasonBottomSheet : BottomSheetDialogFragment() {
    internal lateinit var binding: BottomSheetCancelReasonBinding
    /**
     * Id of the reason currently drawn as selected; null when none is.
     */
    private var lastSelectedId: Int? = null
    internal lateinit var reasonAdapter: CancelReasonAdapter

    /**
     * Scoped to the host activity, so the selection state outlives this sheet while the activity
     * lives.
     */
    private val viewModel: CancelReasonViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCancelReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observeViewModel, because the collector uses
        // reasonAdapter.
        setupRecyclerView()
        setupClickListeners()
        observeViewModel()
    }

    /**
     * Returns the adapter position of the reason with this id, or -1 for a null id or an id not in
     * the current list.
     */
    private fun findPositionById(id: Int?): Int {
        if (id == null) return -1
        return reasonAdapter.currentList.indexOfFirst { it.id == id }
    }

    internal fun updateSelectionInRecyclerView(reason: CancelReason?) {
        val currentSelectedId = reason?.id
        // Acts only when the selection changed. For example, going from id 1 to id 3 sends false
        // to position 0 and true to position 2, then records 3. Re-emitting the same selection
        // does nothing.
        if (lastSelectedId != currentSelectedId) {
            // Un-select the last one visually
            val lastSelectedPosition = findPositionById(lastSelectedId)
            if (lastSelectedPosition != -1) {
                reasonAdapter.notifyItemChanged(lastSelectedPosition, false) // Payload indicates un-selecting
            }

            // Select the new one visually
            val newSelectedPosition = findPositionById(currentSelectedId)
            if (newSelectedPosition != -1) {
                reasonAdapter.notifyItemChanged(newSelectedPosition, true) // Payload indicates selecting
            }

            lastSelectedId = currentSelectedId
        }
    }


    private fun observeViewModel() {
        // viewLifecycleOwner 只在 Fragment 的视图存在时有效，确保了视图销毁后协程被取消
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                reasonAdapter.submitList(state.reasons)
                binding.btnConfirm.isEnabled = state.isConfirmButtonEnabled
                updateSelectionInRecyclerView(state.selectedReason)
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnConfirm.setOnClickListener { onCancelClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    var id: String = ""

    private fun setupRecyclerView() {
        reasonAdapter = CancelReasonAdapter { reason ->
            viewModel.uiState.update { currentState ->
                currentState.copy(
                    selectedReason = reason,
                    isConfirmButtonEnabled = true
                )
            }
        }
        binding.rvReasons.adapter = reasonAdapter
    }

}
