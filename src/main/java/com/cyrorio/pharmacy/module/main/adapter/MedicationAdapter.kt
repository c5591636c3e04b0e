/*
 * Lists medicine details in rows of item_medication_info and switches each row between a Chinese
 * and a Western layout by the adapter-wide displayType. The list passed to the constructor becomes
 * the adapter's data. displayType covers every row, so a change affects only rows bound after it
 * unless the list is refreshed.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.accompany.MedicineInfoVo
import com.cyrorio.pharmacy.databinding.ItemMedicationInfoBinding

class MedicationAdapter(data: MutableList<MedicineInfoVo>) : BaseQuickAdapter<MedicineInfoVo, MedicationAdapter.VH>(data) {
    /**
     * A null value, or any value other than 2, selects the Western branch.
     */
    var displayType: Int? = null
    override fun onBindViewHolder(holder: VH, position: Int, item: MedicineInfoVo?) {
        holder.binding.apply {
            tvMedName.text = item?.name
            // 2=中药, 其他=西药
            if (displayType == 2) {
                ivRxTag.setImageResource(R.mipmap.icon_rx_chinese)
                tvMedGg.text = "剂数: ${item?.specs}"
                // Chinese rows hide the count view, and the Western branch makes it visible again,
                // so recycled rows stay correct.
                tvMedCount.visibility = View.GONE
            } else {
                ivRxTag.setImageResource(R.mipmap.icon_rx_west)
                tvMedGg.text = "规格: ${item?.specs}"
                tvMedCount.visibility = View.VISIBLE
                // Count and unit are joined directly, e.g. buyCount 3 and unitOutput 盒 give 3盒. A
                // null count shows -, and a null unit adds nothing.
                tvMedCount.text = "购买数量: ${item?.buyCount ?: "-"}${item?.unitOutput ?: ""}"
            }
            tvMedMethod.text = "用法: ${item?.usageDosage}"
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_medication_info, parent, false)
    ) {
        val binding = ItemMedicationInfoBinding.bind(itemView)
    }
}
