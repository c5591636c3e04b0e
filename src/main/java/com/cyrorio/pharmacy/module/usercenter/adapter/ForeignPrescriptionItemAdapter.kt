/*
 * Shows foreign prescription records in a RecyclerView, one row per entry in items. Each row shows
 * the patient, pharmacy, audit time and pharmacist audit status. Its click goes to a
 * ClickDispatcher built with code 12, this adapter and the item. onItemClick wraps the
 * constructor's listener as a ForeignPrescriptionClickCallback, created once per adapter.
 */
package com.cyrorio.pharmacy.module.usercenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser.ClickDispatcher
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.ForeignPrescriptionClickCallback
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean
import com.cyrorio.pharmacy.databinding.ItemForeignPrescriptionBinding
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.ForeignPrescriptionListCallback

class ForeignPrescriptionItemAdapter(
    val listener: ForeignPrescriptionListCallback
) : RecyclerView.Adapter<ForeignPrescriptionItemAdapter.ItemForeignPrescriptionHolder>() {

    /**
     * Callers fill this list directly, and nothing here notifies the RecyclerView, so changes need
     * a notify call before they appear.
     */
    val items = ArrayList<ForeignPrescriptionBean>()

    /** Read by the row click; hands the item to the list callback. */
    @JvmField
    val onItemClick = ForeignPrescriptionClickCallback { listener.invoke(it) }
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemForeignPrescriptionHolder {
        // Inflates against the parent to get layout params but leaves attaching to RecyclerView.
        val binding = ItemForeignPrescriptionBinding
            .bind(LayoutInflater.from(parent.context).inflate(
                R.layout.item_foreign_prescription, parent, false))
        return ItemForeignPrescriptionHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemForeignPrescriptionHolder,
        position: Int
    ) {
        val item = items[position]
        holder.binding.run {
            val status: AppCompatTextView = tvStatus
            val context: Context = root.context

            // A missing patient or pharmacy name shows as empty, while a missing audit time shows
            // a dash.
            tvPatientName.text = item.patientName ?: ""
            tvPharmacyName.text = "药店名称：${item.pharmacyName ?: ""}"
            tvCheckTime.text = "审方时间：${item.prescriptionAuditTime ?: "-"}"

            root.setOnClickListener(ClickDispatcher(12, this@ForeignPrescriptionItemAdapter, item))

            // -1 = pending, 1 = approved, 2 = rejected
            when (item.pharmacistAuditStatus) {
                -1 -> {
                    // Pending is -1 here, not 0 as in the drug application list, so a status of 0
                    // falls through to the blank branch.
                    status.text = "待审核"
                    status.setTextColor(context.getColor(R.color.color_fda527))
                }

                1 -> {
                    // For example, status 1 shows the approved text in color_52cd62.
                    status.text = "审核通过"
                    status.setTextColor(context.getColor(R.color.color_52cd62))
                }

                2 -> {
                    status.text = "审核驳回"
                    status.setTextColor(context.getColor(R.color.color_f76d6f))
                }

                else -> {
                    // Any other value, such as 0, blanks the text and keeps the view's previous
                    // color.
                    status.text = ""
                }
            }
        }
    }

    inner class ItemForeignPrescriptionHolder(
        val binding: ItemForeignPrescriptionBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
