/*
 * Shows a cart of Chinese medicine items, one row per entry of itemList, each with a name, a
 * quantity text and minus, plus and delete image buttons. Each holder wires its three buttons once
 * in init, to TcmCartClickAction objects built from the holder, this adapter and action codes 0, 1
 * and 2. The quantity lives as the text of tvQuantity, and updateQuantityButtons enables or
 * disables minus and plus from that number and maxDosage. maxDosage is a single adapter-wide field
 * that each bind overwrites with the bound item's limit, and both the plus handler and the button
 * update read that shared value.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.TcmCartClickAction
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.ItemChineseMedicineCartBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

 class TcmCartAdapter(
     val itemList: List<ConsultationChineseMedicineBoAddGroup>,
     val onItemChanged: (ConsultationChineseMedicineBoAddGroup, Double) -> Unit,
     val onItemRemoved: (Int) -> Unit
 ) : RecyclerView.Adapter<TcmCartAdapter.TcmMedicineViewHolder>() {

     /**
      * Holds 999.0 until the first onBindViewHolder. After that it holds the maxDosage of
      * whichever item was bound most recently.
      */
     var maxDosage: Double = 999.0

    inner class TcmMedicineViewHolder(
        val binding: ItemChineseMedicineCartBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listeners are attached once per holder rather than per bind, so the action objects
         * keep this holder and must resolve the row at click time.
         */
        init {
            // 减号
            binding.ivMinus.setThrottledClickListener(TcmCartClickAction(this, this@TcmCartAdapter, 0))

            // 加号
            binding.ivPlus.setThrottledClickListener(TcmCartClickAction(this, this@TcmCartAdapter, 1))

            // 删除
            binding.ivDelete.setThrottledClickListener(TcmCartClickAction(this, this@TcmCartAdapter, 2))
        }
    }
     /**
      * The displayed text is parsed as a Double, and unparsable text counts as 0.0. The decrement
      * happens only above 1: 2.0 becomes 1.0, after which minus is disabled, and 1.5 becomes 0.5.
      * Only the displayed text and button states change.
      */
     private fun onQuantityMinusClick(position: Int, binding: ItemChineseMedicineCartBinding) {
         if (position == RecyclerView.NO_POSITION) return
         val currentValue = binding.tvQuantity.text.toString().toDoubleOrNull() ?: 0.0
         // Writes back the parsed value, so "3" is shown as "3.0" and unparsable text as "0.0",
         // even when no decrement follows.
         binding.tvQuantity.text = currentValue.toString()
         when {
             currentValue > 1 -> {
                 val newValue = currentValue - 1
                 binding.tvQuantity.text = newValue.toString()
                 updateQuantityButtons(this, newValue, binding)
             }
         }
     }

     /**
      * Adds 1 only while the parsed value is below the shared maxDosage. With a maxDosage of 10,
      * 9.0 becomes 10.0 and plus is then disabled.
      */
     private fun onQuantityPlusClick(position: Int, binding: ItemChineseMedicineCartBinding) {
         if (position == RecyclerView.NO_POSITION) return
         val currentQuantity = binding.tvQuantity.text.toString().toDoubleOrNull() ?: 0.0
         when {
             currentQuantity < maxDosage -> {
                 val newValue = currentQuantity + 1
                 binding.tvQuantity.text = newValue.toString()

                 updateQuantityButtons(this, newValue, binding)
             }
         }
     }

     private fun onDeleteClick(position: Int) {
         if (position == RecyclerView.NO_POSITION) return
     }


    /**
     * The row is inflated without attaching and then bound with
     * ItemChineseMedicineCartBinding.bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TcmMedicineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chinese_medicine_cart,
            parent, false)
        val binding = ItemChineseMedicineCartBinding.bind(view)
        return TcmMedicineViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TcmMedicineViewHolder, position: Int) {
        val item = itemList[position]
        // This assignment changes the limit that updateQuantityButtons reads for every row, not
        // just this one.
        maxDosage = item.maxDosage
        holder.binding.let { bind ->
            bind.tvMedicineName.text = item.name
            // buyCount is text. Null or non-numeric text becomes 0.0, which is shown as "0.0" and
            // leaves minus disabled.
            val buyCount = item.buyCount?.toDoubleOrNull() ?: 0.0;
            bind.tvQuantity.text = buyCount.toString()

            updateQuantityButtons(this, buyCount, bind)
        }
    }

    override fun getItemCount() = itemList.size




    companion object {
        /**
         * The function sits in the companion object, so it has no adapter instance and takes the
         * adapter explicitly to read maxDosage. Minus is enabled only when quantity is above 1,
         * and plus only when quantity is below maxDosage. The "_1" icons mark the enabled state.
         * For example, 1.0 with a maxDosage of 999 disables minus and enables plus.
         */
        fun updateQuantityButtons(
            adapter: TcmCartAdapter,
            quantity: Double,
            binding: ItemChineseMedicineCartBinding
        ) {
            // 更新减号按钮状态
            if (quantity > 1) {
                binding.ivMinus.apply {
                    isClickable = true
                    isEnabled = true
                    setImageResource(R.mipmap.ic_minus_1)
                }
            } else {
                binding.ivMinus.apply {
                    isClickable = false
                    isEnabled = false
                    setImageResource(R.mipmap.ic_minus)
                }
            }

            // 更新加号按钮状态
            if (quantity < adapter.maxDosage) {
                binding.ivPlus.apply {
                    isClickable = true
                    isEnabled = true
                    setImageResource(R.mipmap.ic_plus_1)
                }
            } else {
                binding.ivPlus.apply {
                    isClickable = false
                    isEnabled = false
                    setImageResource(R.mipmap.ic_plus)
                }
            }
        }
    }
}
