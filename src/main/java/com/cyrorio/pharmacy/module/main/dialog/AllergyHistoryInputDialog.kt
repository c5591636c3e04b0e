package com.cyrorio.pharmacy.module.main.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.DialogAllergyHistoryBinding
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.module.main.vm.DiagnosisConstants

/**
 * Allergy history: common allergy drugs as multi-select tags plus a field for others; confirm hands back the list.
 */
class AllergyHistoryInputDialog : BaseBottomSheetDialogFragment<DialogAllergyHistoryBinding>() {

    /** The allergy drugs already chosen, selected when the sheet opens. */
    var hasSelect: List<String> = emptyList()

    private var onConfirm: ((List<String>) -> Unit)? = null

    private val selected = LinkedHashSet<String>()

    fun setOnConfirm(callback: (List<String>) -> Unit) {
        onConfirm = callback
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogAllergyHistoryBinding =
        DialogAllergyHistoryBinding.inflate(inflater)

    override fun setupViewActions() {
        selected.clear()
        selected.addAll(hasSelect)
        val inflater = LayoutInflater.from(vb.root.context)
        // The common allergy drugs first, then the other drugs already chosen
        (DiagnosisConstants.stringList5 + hasSelect.filterNot { it in DiagnosisConstants.stringList5 }).forEach { tag ->
            val tagBinding = ItemCheckTagBinding.inflate(inflater, vb.flexboxLayoutAllergy, false)
            tagBinding.tvCheckTag.text = tag
            tagBinding.tvCheckTag.isSelected = tag in selected
            tagBinding.tvCheckTag.setOnClickListener { onTagClick(this, tag, tagBinding, it as TextView) }
            vb.flexboxLayoutAllergy.addView(tagBinding.root)
        }
        vb.btnCancel.setOnClickListener(AllergyHistoryClickListener(this, 0))
        vb.btnConfirm.setOnClickListener(AllergyHistoryClickListener(this, 1))
    }

    companion object {
        /** A tap on a tag toggles it. */
        @JvmStatic
        fun onTagClick(dialog: AllergyHistoryInputDialog, tag: String, binding: ItemCheckTagBinding, view: TextView) {
            if (!dialog.selected.remove(tag)) dialog.selected.add(tag)
            view.isSelected = tag in dialog.selected
        }

        /** Cancel. */
        @JvmStatic
        fun onFirstClick(dialog: AllergyHistoryInputDialog, view: View) {
            dialog.dismiss()
        }

        /** Confirm: the typed other allergy drugs go back too. */
        @JvmStatic
        fun onSecondClick(dialog: AllergyHistoryInputDialog, view: View) {
            val input = dialog.vb.etInput.text.toString().trim()
            if (input.isNotEmpty()) dialog.selected.add(input)
            dialog.onConfirm?.invoke(dialog.selected.toList())
            dialog.dismiss()
        }
    }
}
