/*
 * Binds Chinese-medicine prescription items into rows of the item_import_pre_list layout for a
 * BaseQuickAdapter list. The holder inflates the layout once and keeps its view binding. Each bind
 * fills the name, the medicine and diagnosis lines, and the update time.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ChineseMedicinePrescriptionVo
import com.cyrorio.pharmacy.databinding.ItemImportPreListBinding

class ImportPrescriptionListAdapter : BaseQuickAdapter<ChineseMedicinePrescriptionVo, ImportPrescriptionListAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: ChineseMedicinePrescriptionVo?) {
        holder.binding.apply {
            tvMedName.text = item?.name ?: "-"
            tvMedInfo.text = "药品:${item?.medicineName ?: "-"}"
            tvChineseZd.text = "中医诊断:${item?.diagnosisName ?: "-"}"
            // The time falls back to empty text rather than a dash, so a missing update time
            // leaves the field blank while the other fields show -.
            tvTime.text = item?.updateTime ?: ""

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_import_pre_list, parent, false)
    ) {
        val binding = ItemImportPreListBinding.bind(itemView)
    }
}
