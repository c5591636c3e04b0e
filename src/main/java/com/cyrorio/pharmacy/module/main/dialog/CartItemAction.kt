/*
 * Handles taps on a cart row's image buttons: action 0 lowers the row's buyCount, action 1 raises
 * it up to a cap, and any other value hands the row to the adapter's onItemRemoved callback. The
 * two count actions edit the item in adapter.items in place. They then call notifyItemChanged and
 * onItemChanged so the owner can refresh its totals.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

class CartItemAction(
    val holder: WestMedicineCartAdapter.MedicineViewHolder,
    val adapter: WestMedicineCartAdapter,
    val action: Int
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        when (action) {
            0 -> {
                // 减少数量
                val position = holder.bindingAdapterPosition
                // Position is read at click time, so a row that has no adapter position at that
                // moment resolves to NO_POSITION and the tap is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.items[position]
                    // buyCount is text, and a null or non-numeric value counts as 0: a tap here
                    // then changes nothing, while a tap on the increase button sets it to "1".
                    val currentCount = item.buyCount?.toIntOrNull() ?: 0
                    // Stops at 0, so the count never goes negative.
                    if (currentCount > 0) {
                        item.buyCount = (currentCount - 1).toString()
                        adapter.notifyItemChanged(position)
                        adapter.onItemChanged.invoke()
                    }
                }
            }

            1 -> {
                // 增加数量
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.items[position]
                    val currentCount = item.buyCount?.toIntOrNull() ?: 0
                    // Without maxBuyCount the cap is 99, so at a count of 99 a further tap shows
                    // the limit toast instead.
                    val maxCount = item.maxBuyCount ?: 99

                    if (currentCount < maxCount) {
                        item.buyCount = (currentCount + 1).toString()
                        adapter.notifyItemChanged(position)
                        adapter.onItemChanged.invoke()
                    } else {
                        // 达到最大限制
                        Toast.makeText(
                            holder.binding.root.context,
                            "已达到最大限制($maxCount)",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // 删除按钮
                val position = holder.bindingAdapterPosition
                // The list and the notification are left to the owner of onItemRemoved.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemRemoved.invoke(position)
                }
            }
        }
    }
}
