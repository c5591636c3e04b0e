/*
 * Dispatches the taps of one western-medicine cart row by type. Types 0 and 1 step the integer
 * buyCount down or up, 2 hands the item to cartListener, and any other value goes to editListener
 * with its position. Stepping writes buyCount on the item itself, then redraws the row and reports
 * the position to drugListener.onDrugStockChange.
 */
package app.listener

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter.MedicineViewHolder

// 通用的 ClickAction 实现类
class WestMedicineCartClickAction(
    private val holder: MedicineViewHolder,
    private val adapter: ApplyWestMedicineCartAdapter,
    private val type: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return

        val item = adapter.items[position] as ConsultationWesternMedicineBoAddGroup

        when (type) {
            0 -> { // 减少购买数量
                val currentCount = item.buyCount?.toIntOrNull() ?: 0
                // Counts above 1 step down, and a count of exactly "1" goes to cartListener
                // instead of reaching 0. Text such as "01" or "abc" matches neither branch.
                if (currentCount > 1) {
                    item.buyCount = "${currentCount - 1}"
                    adapter.notifyItemChanged(position)
                    adapter.drugListener.onDrugStockChange(position)
                } else if (item.buyCount == "1") {
                    adapter.cartListener(item)
                }
            }

            1 -> { // 增加购买数量
                val currentCount = item.buyCount?.toIntOrNull() ?: 0
                // A null maxBuyCount caps at 99; at a count of 99 the tap shows the limit toast
                // instead of stepping.
                val maxLimit = item.maxBuyCount ?: 99    // 使用最大购买量数据
                if (currentCount < maxLimit) {
                    item.buyCount = "${currentCount + 1}"
                    adapter.notifyItemChanged(position)
                    adapter.drugListener.onDrugStockChange(position)
                } else {
                    Toast.makeText(
                        holder.binding.root.context,
                        "已达到最大限制($maxLimit)",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                adapter.cartListener(item)
            }

            else -> { // 默认点击处理
                adapter.editListener(item, position)
            }
        }
    }
}
