/*
 * Handles the minus, plus and remove taps of one herbal-cart row, choosing the branch by
 * insetType. Each branch first resolves the holder's current adapter position. The two stepper
 * branches cast the entry to ConsultationChineseMedicineBoAddGroup and step buyCount by one
 * through adapter.onItemChanged. They then refresh the stepper with
 * TcmCartAdapter.updateQuantityButtons and redraw the row with notifyItemChanged.
 */
package app.listener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.module.main.adapter.TcmCartAdapter
import com.cyrorio.pharmacy.module.main.adapter.TcmCartAdapter.TcmMedicineViewHolder

/**
 * ## 中药车ClickAction
 *
 * @property holder 中药车ViewHolder
 * @property insetType 点击类型
 *
 */
class TcmCartClickAction(
    private val holder: TcmMedicineViewHolder,
    private val adapter: TcmCartAdapter,
    private val insetType: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (insetType) {
            0 -> { // 点击了减号按钮
                val pos = holder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to an adapter entry, for example
                // during a removal, so the tap is dropped rather than indexing itemList with -1.
                if (pos == RecyclerView.NO_POSITION) return
                val cartGroup = adapter.itemList[pos] as ConsultationChineseMedicineBoAddGroup
                // A null or unparsable buyCount reads as 0, so the minus tap then does nothing; a
                // count of 1 steps to 0, and this branch does not call onItemRemoved.
                val currentQuantity = cartGroup.buyCount?.toDoubleOrNull() ?: 0.0
                if (currentQuantity > 0) {
                    val newQuantity = currentQuantity - 1
                    adapter.onItemChanged(cartGroup, newQuantity)
                    // 更新步进器显示
                    TcmCartAdapter.updateQuantityButtons(
                        adapter,
                        quantity = newQuantity,
                        binding = holder.binding
                    )

                    adapter.notifyItemChanged(pos)
                }
            }

            1 -> { // 点击了加号按钮
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val cartGroup = adapter.itemList[pos] as ConsultationChineseMedicineBoAddGroup
                val currentQuantity = cartGroup.buyCount?.toDoubleOrNull() ?: 0.0
                // The row's own maxDosage is the upper bound; at or above it the click does nothing.
                if (currentQuantity < cartGroup.maxDosage) {
                    // With buyCount "2.0" and maxDosage 3, newQuantity is 3.0; on the next tap the
                    // check sees 3.0 and stops.
                    val newQuantity = currentQuantity + 1
                    adapter.onItemChanged(cartGroup, newQuantity)
                    // 更新步进器显示
                    TcmCartAdapter.updateQuantityButtons(
                        adapter,
                        quantity = newQuantity,
                        binding = holder.binding
                    )
                    adapter.notifyItemChanged(pos)
                }
            }

            else -> {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                // Any other type passes only the position to onItemRemoved.
                adapter.onItemRemoved(pos)
            }
        }
    }
}
