/*
 * Shows one invited pharmacy per row: its name, a status with a leading ring icon, registration
 * and purchase times, and a gift package line that appears only when a gift package name exists.
 * The holder inflates item_invitation_list once and keeps its binding. Each bind sets the icon and
 * the visibility in both branches, so a recycled row never keeps the previous item's icon or
 * hidden state.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.PharmacyInvitationListVo
import com.cyrorio.pharmacy.databinding.ItemInvitationListBinding

class InvitationListAdapter : BaseQuickAdapter<PharmacyInvitationListVo, InvitationListAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: PharmacyInvitationListVo?) {
        holder.binding.apply {
            tvPharmacyName.text = item?.pharmacyName ?: "-"
            tvStatus.text = item?.status ?: ""
            // Only the exact status string 已买套餐 picks the done icon; any other value, including
            // null, gets the plain ring.
            val typePack = item?.status == "已买套餐"
            if (typePack){
                val drawable = context.getDrawable(R.drawable.ic_status_ring_orange_done)
                drawable?.let {
                    // setCompoundDrawables draws with the bounds already on the drawable, so they
                    // are set to its intrinsic size first.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                }
                tvStatus.setCompoundDrawables(drawable,null,null,null)
                tvStatus.compoundDrawablePadding = SizeUtils.dp2px(4f)
            } else {
                val drawable = context.getDrawable(R.drawable.ic_status_ring_orange)
                drawable?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                }
                tvStatus.setCompoundDrawables(drawable,null,null,null)
                tvStatus.compoundDrawablePadding = SizeUtils.dp2px(4f)
            }
            tvRegisterTime.text = "注册时间: ${item?.registerTime ?: "-"}"
            tvBuyTime.text = "购买时间: ${item?.purchasePackageTime ?: "-"}"
            if (item?.giftPackageName.isNullOrEmpty()){
                tvGiftPackage.visibility = View.GONE
            }else{
                tvGiftPackage.visibility = View.VISIBLE
            }
            // The text is set even when the view is hidden, so with no gift name the hidden view
            // still holds the label with an empty suffix.
            tvGiftPackage.text = "获赠套餐: ${item?.giftPackageName ?: ""}"
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_invitation_list, parent, false)
    ) {
        val binding = ItemInvitationListBinding.bind(itemView)
    }
}
