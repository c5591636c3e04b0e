/*
 * Binds inactive consultation packages into cards inflated from item_package_card_unactive, with
 * the same flow as the active-card adapter. onCreateViewHolder inflates the row and caches its
 * views in a CardViewHolder. onBindViewHolder sets the name and expiry date, then uses the package
 * type to choose between the consultation and prescription sub-layouts. The row ids differ from
 * the active layout, such as ll_unactive_consultation_package, so each adapter's holder must match
 * its own layout file. packageList is lateinit and must be set before the RecyclerView queries the
 * adapter.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.PharmacyConsultationPackageVo
import com.cyrorio.pharmacy.util.operationutil.ToolExr

class PackageCardUnActiveAdapter : RecyclerView.Adapter<PackageCardUnActiveAdapter.CardViewHolder>() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException. Replacing it
     * later is not reported to the RecyclerView by this class.
     */
    lateinit var packageList: List<PharmacyConsultationPackageVo>

    // 1. 创建 ViewHolder时复用布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_package_card_unactive, parent, false)
        return CardViewHolder(view)
    }

    // 2. 绑定数据
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = packageList[position]
        val prescriptionPackageLayout = holder.prescriptionPackageLayout
        val consultationPackageLayout = holder.consultationPackageLayout
        holder.nameText.text = item.name
        // A null effectEndDate leaves the label with its prefix and an empty date instead of
        // skipping the line.
        holder.expiryDateText.text = "套餐有效期至: ${item.effectEndDate?.let {
            ToolExr.formatCompactDate(it) } ?: ""}"
        // 1 selects the picture and video counts and 2 selects the remote-review count. For other
        // types, neither visibility nor any count is touched here.
        if (item.type == 1) {
            consultationPackageLayout.visibility = View.VISIBLE
            prescriptionPackageLayout.visibility = View.GONE
            holder.picCountText.text = item.imageUnUseQuantityStr
            holder.videoCountText.text = item.videoUnUseQuantityStr
        }else if (item.type == 2) {
            consultationPackageLayout.visibility = View.GONE
            prescriptionPackageLayout.visibility = View.VISIBLE
            // For example, a reviewUnUseQuantityStr of "3次" produces "远程审方 3次".
            holder.prescriptionNumText.text = "远程审方 ${item.reviewUnUseQuantityStr}"
        }
    }

    // 3. 返回数据总数
    override fun getItemCount(): Int = packageList.size


    // ViewHolder类，用于持有视图引用
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tvName)
        val expiryDateText: TextView = view.findViewById(R.id.tvExpiryDate)
        val videoCountText: TextView = view.findViewById(R.id.tvVideoCount)
        val picCountText: TextView = view.findViewById(R.id.tvPicCount)
        /**
         * These ids belong to item_package_card_unactive. If a view with the given id is missing
         * from the inflated layout, findViewById returns null and initialising the non-null
         * property fails.
         */
        val consultationPackageLayout: LinearLayout = view.findViewById(R.id.ll_unactive_consultation_package)
        val prescriptionPackageLayout: LinearLayout = view.findViewById(R.id.ll_unactive_prescription_package)
        val prescriptionNumText: TextView = view.findViewById(R.id.tv_unactive_prescription_num)
    }
}
