/*
 * RecyclerView adapter for western medicine cart rows with a quantity stepper bounded by 1 and
 * maxBuyCount (99 when absent). Binding builds each row from items, including the enabled state
 * and icon of both stepper buttons, so every edit only needs notifyItemChanged. The click handlers
 * write a copied item into items, which is the caller's own list, redraw the row and call
 * onItemChanged with no arguments, so the owner must read items to see what changed.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.ItemWestMedicineCartBinding
import com.cyrorio.pharmacy.module.main.vm.UsageConstants
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * Edits items in place and then reports the replacement item. Removal is only reported, so the
 * owner must remove the item and notify.
 */
class WestMedicineCartAdapter(
    val items: MutableList<ConsultationWesternMedicineBoAddGroup>,
    val onItemChanged: () -> Unit,
    val onItemRemoved: (Int) -> Unit
) : RecyclerView.Adapter<WestMedicineCartAdapter.MedicineViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every visible field and both button states are set on each bind, so a recycled holder keeps
     * nothing from its previous item.
     */
    override fun onBindViewHolder(holder: MedicineViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.tvMedicineName.text = item.name
        binding.tvMedicineSpec.text = "规格：${item.specs}"

        val usageName = UsageConstants.getUsageName(item.useMethod)
        val dosageUnitName = UsageConstants.getUnitName(item.dosageUnit)
        val frequencyUnitName = UsageConstants.getFrequencyName(item.frequencyUnit)

        // Joins the looked-up usage, dosage-unit and frequency names with the raw dosage and
        // frequency values.
        binding.tvMedicineUsage.text =
            "用法：$usageName${item.dosage}${dosageUnitName},${item.frequency}$frequencyUnitName"
        // Shows buyCount as stored, while the stepper logic reads it through toIntOrNull with a
        // fallback of 1, so "2.5" is displayed as-is but is stepped as 1.
        binding.tvQuantity.text = item.buyCount.toString()
        // The Rx tag is made visible on every row.
        binding.tvRxTag.visibility = View.VISIBLE

        val maxQuantity = item.maxBuyCount ?: 99
        val currentQuantity = item.buyCount?.toIntOrNull() ?: 1

        // 减少按钮状态
        if (currentQuantity <= 1) {
            // At 1 or below, minus is disabled with the ic_minus icon, so the stepper cannot go
            // under 1.
            binding.ivMinus.isEnabled = false
            binding.ivMinus.setImageResource(R.mipmap.ic_minus)
        } else {
            binding.ivMinus.isEnabled = true
            binding.ivMinus.setImageResource(R.mipmap.ic_minus_1)
        }

        // 增加按钮状态
        if (currentQuantity >= maxQuantity) {
            // With a maximum of 5, a quantity of 5 or more disables plus, while minus stays
            // enabled so an over-limit count can still be lowered.
            binding.ivPlus.isEnabled = false
            binding.ivPlus.setImageResource(R.mipmap.ic_plus)
        } else {
            binding.ivPlus.isEnabled = true
            binding.ivPlus.setImageResource(R.mipmap.ic_plus_1)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MedicineViewHolder {
        // Inflating against parent without attaching gives the row RecyclerView layout params and
        // leaves attaching to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_west_medicine_cart, parent, false)
        val binding = ItemWestMedicineCartBinding.bind(view)
        return MedicineViewHolder(binding)
    }

    /**
     * Listeners are attached once per holder and look up the row through adapterPosition at click
     * time, so they keep working after the holder is rebound to another item.
     */
    inner class MedicineViewHolder(val binding: ItemWestMedicineCartBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.ivMinus.setThrottledClickListener {
                // NO_POSITION occurs while the row is being removed or is not yet laid out, and
                // the tap is then ignored.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val currentItem = items[pos]
                    val minQuantity = 1
                    // A null or non-integer count is treated as 1, so minus has no effect on it.
                    val currentQuantity = currentItem.buyCount?.toIntOrNull() ?: 1
                    val maxQuantity = currentItem.maxBuyCount ?: 99

                    if (currentQuantity > minQuantity) {
                        val newQuantity = currentQuantity - 1
                        // A count already above the limit may still be lowered. With a count of 5
                        // and a maximum of 3, the result 4 is accepted.
                        if (newQuantity >= minQuantity) {
                            val newItem = currentItem.copy(buyCount = newQuantity.toString())
                            items[pos] = newItem
                            // The row is redrawn first, then the owner is told the cart changed.
                            notifyItemChanged(pos)
                            onItemChanged()
                        }
                    }
                }
            }

            binding.ivPlus.setThrottledClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val currentItem = items[pos]
                    val currentQuantity = currentItem.buyCount?.toIntOrNull() ?: 1
                    val maxQuantity = currentItem.maxBuyCount ?: 99

                    // With a maximum of 5, a count of 4 becomes 5 and a count of 5 stays
                    // unchanged; a maxBuyCount of 0 or less blocks every increase.
                    if (currentQuantity < maxQuantity) {
                        val newQuantity = currentQuantity + 1
                        if (newQuantity in 1..maxQuantity) {
                            val newItem = currentItem.copy(buyCount = newQuantity.toString())
                            items[pos] = newItem
                            notifyItemChanged(pos)
                            onItemChanged()
                        }
                    }
                }
            }

            binding.ivDelete.setThrottledClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // Only the position is reported; items is not changed here and no notify is
                    // sent.
                    onItemRemoved(pos)
                }
            }
        }
    }
}
