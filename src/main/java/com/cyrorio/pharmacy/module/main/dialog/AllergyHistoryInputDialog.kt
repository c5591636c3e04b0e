package com.cyrorio.pharmacy.module.main.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.DialogAllergyHistoryBinding
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.module.main.vm.DiagnosisConstants

/**
 * 过敏史选择：常见过敏药物标签可多选，也可输入其他过敏药物，确定后回传所选列表
 */
class AllergyHistoryInputDialog : BaseBottomSheetDialogFragment<DialogAllergyHistoryBinding>() {

    /** 已选的过敏药物，打开时预先选中 */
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
        // 常见过敏药物在前，已选的其他药物接在后面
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
        /** 点击标签切换选中 */
        @JvmStatic
        fun onTagClick(dialog: AllergyHistoryInputDialog, tag: String, binding: ItemCheckTagBinding, view: TextView) {
            if (!dialog.selected.remove(tag)) dialog.selected.add(tag)
            view.isSelected = tag in dialog.selected
        }

        /** 取消 */
        @JvmStatic
        fun onFirstClick(dialog: AllergyHistoryInputDialog, view: View) {
            dialog.dismiss()
        }

        /** 确定：输入的其他过敏药物一并回传 */
        @JvmStatic
        fun onSecondClick(dialog: AllergyHistoryInputDialog, view: View) {
            val input = dialog.vb.etInput.text.toString().trim()
            if (input.isNotEmpty()) dialog.selected.add(input)
            dialog.onConfirm?.invoke(dialog.selected.toList())
            dialog.dismiss()
        }
    }
}
