/*
 * Shows drug application records in a RecyclerView, one row per entry in items. Each row shows the
 * drug name, spec, barcode and a colored review status. Its click goes to a ClickDispatcher built
 * with code 11, this adapter and the row's item. itemClickListener is kept as a plain Java field.
 */
package com.cyrorio.pharmacy.module.usercenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser.ClickDispatcher
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.DrugApplyBean
import com.cyrorio.pharmacy.databinding.ItemDrugApplyBinding

class DrugApplyItemAdapter(
    @JvmField val itemClickListener: (DrugApplyBean) -> Unit
) : RecyclerView.Adapter<DrugApplyItemAdapter.ItemDrugApplyHolder>() {

    /**
     * Callers fill this list directly, and nothing here notifies the RecyclerView, so changes need
     * a notify call before they appear.
     */
    val items = ArrayList<DrugApplyBean>()
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemDrugApplyHolder {
        // Inflates against the parent to get layout params but does not attach, since RecyclerView
        // adds the view itself.
        val binding = ItemDrugApplyBinding
            .bind(LayoutInflater.from(parent.context).inflate(
                R.layout.item_drug_apply, parent, false))
        return ItemDrugApplyHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemDrugApplyHolder,
        position: Int
    ) {
        val item = items[position]
        holder.binding.run {
            val status: AppCompatTextView = tvStatus
            val context: Context = root.context

            // A null name falls back to a fixed unknown-drug label, while a null spec or barcode
            // leaves only the field label.
            tvDrugName.text = item.name ?: "未知药品"
            tvSpec.text = "药品规格：${item.specs ?: ""}"
            tvBarcode.text = "商品条码：${item.number ?: ""}"

            root.setOnClickListener(ClickDispatcher(11, this@DrugApplyItemAdapter, item))

            // 0 = pending, 1 = approved, 2 = rejected
            when (item.examineStatus) {
                0 -> {
                    status.text = "待审核"
                    status.setTextColor(context.getColor(R.color.color_fda527))
                }

                // For example, examineStatus 1 shows the approved text in color_52cd62.
                1 -> {
                    status.text = "审核通过"
                    status.setTextColor(context.getColor(R.color.color_52cd62))
                }

                2 -> {
                    status.text = "审核驳回"
                    status.setTextColor(context.getColor(R.color.color_f76d6f))
                }

                else -> {
                    // Any other value only blanks the text and keeps the view's previous color.
                    status.text = ""
                }
            }

        }

    }

    inner class ItemDrugApplyHolder(
        val binding: ItemDrugApplyBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
