/*
 * Shows cancellation reasons in a RecyclerView and reports taps through the constructor callback.
 * A full bind sets the text and click listener. Selection highlighting arrives only as Boolean
 * payloads from notifyItemChanged, and the payload overload applies them without rebinding the
 * text. ReasonDiffCallback decides which rows change when a new list is submitted.
 */
package com.cyrorio.pharmacy.module.prescribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R

class CancelReasonAdapter(
    private val onReasonClicked: (CancelReason) -> Unit
) : ListAdapter<CancelReason, CancelReasonAdapter.ReasonViewHolder>(ReasonDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cancel_reason, parent, false)
        return ReasonViewHolder(view)
    }

    /**
     * On a full bind, the listener captures this row's reason object, so a tap reports the reason
     * bound at that time.
     */
    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = getItem(position)
        holder.reasonText.text = reason.text
        holder.itemView.setOnClickListener {
            onReasonClicked(reason)
        }
    }

    // 重写这个方法，用于处理局部更新
    override fun onBindViewHolder(
        holder: ReasonViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // 如果 payloads 为空，执行完整的绑定操作
        if (payloads.isEmpty()) {
            // With no payload, the base class falls through to the two-argument full bind above.
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // 否则，只处理 payload 中的变化
        payloads.forEach { payload ->
            if (payload is Boolean) {
                // A true payload highlights the row with the blue dot and the primary color. False
                // restores the unchecked icon and black text. Other payload types are ignored.
                val isSelected = payload
                holder.apply {
                    if (isSelected) {
                        radioButton.setImageResource(R.drawable.ic_point_blue)
                        reasonText.setTextColor(holder.itemView.context.getColor(R.color.colorPrimary))
                    } else {
                        radioButton.setImageResource(R.mipmap.ic_unchecked)
                        reasonText.setTextColor(holder.itemView.context.getColor(android.R.color.black))
                    }
                }
            }
        }
    }


    class ReasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reasonText: TextView = view.findViewById(R.id.tv_reason_text)
        val radioButton: ImageView = view.findViewById(R.id.iv_radio_button)
    }
}
