/*
 * Bottom sheet listing the added Chinese medicine groups, reusing the western cart layout binding.
 * onCreate copies the groups from the fragment arguments into medicineList, and the adapter is
 * built on that list. Quantity edits replace entries matched by id, and removals drop entries by
 * position and refresh the count label. Confirm passes only entries with a positive buyCount to
 * onConfirm and then dismisses.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.DialogWestMedicineCartListBinding
import com.cyrorio.pharmacy.module.main.adapter.TcmCartAdapter

class TcmCartBottomDialog : BaseBottomSheetDialogFragment<DialogWestMedicineCartListBinding>() {

    var onConfirm: ((List<ConsultationChineseMedicineBoAddGroup>) -> Unit)? = null
    private lateinit var medicineAdapter: TcmCartAdapter
    private val medicineList = mutableListOf<ConsultationChineseMedicineBoAddGroup>()

    companion object {
        private const val ARG_MEDICINE_LIST = "arg_medicine_list"
    }

    /**
     * The cast is unchecked, so element types are not verified; a missing bundle, key or non-List
     * value adds nothing and leaves the cart empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ARG_MEDICINE_LIST) as? List<ConsultationChineseMedicineBoAddGroup>)
                ?.let { medicineList.addAll(it) }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogWestMedicineCartListBinding {
        return DialogWestMedicineCartListBinding.inflate(inflater)
    }

    override fun setupViewActions() {

        // 标题
        vb.dialogTitle.text = "已添加中药"

        vb.closeIcon.setOnClickListener {
            dismiss()
        }

        vb.confirmCartView.setOnClickListener {
            // buyCount is parsed as a Double, so "2" and "0.5" are kept, while "0", "abc", an
            // empty string or null count as 0 and are dropped.
            val selectedMedicines = medicineList.filter {
                (it.buyCount?.toDoubleOrNull() ?: 0.0) > 0
            }
            onConfirm?.invoke(selectedMedicines)
            dismiss()
        }

        medicineAdapter = TcmCartAdapter(
            medicineList,
            onItemChanged = { item, count ->
                val index = medicineList.indexOfFirst { it.id == item.id }
                if (index != -1) {
                    // The entry is replaced by a copy rather than mutated in place. The count is
                    // stored as its string form, and an item whose id is no longer in the list is
                    // ignored.
                    medicineList[index] = medicineList[index].copy(buyCount = count.toString())
                }
            },
            onItemRemoved = onItemRemoved@{ position ->
                if (position in medicineList.indices) {
                    // The bounds check skips stale positions, and the list entry is removed before
                    // notifyItemRemoved so the notification matches the data.
                    medicineList.removeAt(position)
                    medicineAdapter.notifyItemRemoved(position)
                    // The count label is refreshed only here and at setup, not in onItemChanged,
                    // so a quantity edit alone leaves the label unchanged.
                    updateCartCount()
                }
            }
        )
        vb.medicineList.layoutManager = LinearLayoutManager(vb.medicineList.context)
        vb.medicineList.adapter = medicineAdapter

        updateCartCount()
    }

    private fun updateCartCount() {
        // Counts entries, not quantities: two groups with buyCount "2" and "3" show 2.
        val totalCount = medicineList.count {
            (it.buyCount?.toDoubleOrNull() ?: 0.0) > 0
        }
        vb.cartCountView.text = totalCount.toString()
    }
}
