/*
 * Bottom sheet that lists medicines, lets the user change quantities or remove rows, and hands
 * back the rows whose count is above zero. The adapter is built on medicineList itself, so edits
 * made through CartItemAction change that same list and the confirm handler sees them.
 * medicineList must therefore be filled before setupViewActions runs. Count changes and removals
 * both end in updateCartCount, which refreshes the count text.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.DialogWestMedicineCartListBinding

@Suppress("unused")
class WestMedicineCartBottomDialog :
    BaseBottomSheetDialogFragment<DialogWestMedicineCartListBinding>() {
    // 商品数据列表（从外部传入）
    var medicineList: MutableList<ConsultationWesternMedicineBoAddGroup> = mutableListOf()

    // 确认回调
    var onConfirm: ((List<ConsultationWesternMedicineBoAddGroup>) -> Unit)? = null

    /**
     * Assigned in setupViewActions; the removal callback uses it, which works because that
     * callback can only run after the assignment.
     */
    private lateinit var medicineAdapter: WestMedicineCartAdapter

    companion object {
        private const val ARG_MEDICINE_LIST = "arg_medicine_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogWestMedicineCartListBinding =
        DialogWestMedicineCartListBinding.inflate(inflater)

    override fun setupViewActions() {
        // 关闭按钮
        vb.closeIcon.setOnClickListener {
            dismiss()
        }

        // 确认按钮
        vb.confirmCartView.setOnClickListener {
            // 过滤出购买数量>0的商品
            val seleTemp: MutableList<ConsultationWesternMedicineBoAddGroup> = arrayListOf()
            medicineList.forEach {
                // Parses the count the same way as the row buttons, so a null or non-numeric count
                // is treated as 0 and left out.
                if ((it.buyCount?.toIntOrNull() ?: 0) > 0) {
                    seleTemp.add(it)
                }
            }
            // A null onConfirm just closes the sheet; otherwise only the filtered copy is passed,
            // before dismiss.
            onConfirm?.invoke(seleTemp)
            dismiss()

        }

        // 初始化RecyclerView
        medicineAdapter = WestMedicineCartAdapter(
            items = medicineList,
            onItemChanged = {
                updateCartCount()
            },
            onItemRemoved = { position ->
                // 移除操作，需要确保Adapter中也移除对应项
                if (position in 0 until medicineList.size) {
                    medicineList.removeAt(position)
                    // Follows removeAt so the adapter, which reads this same list as items, stays
                    // in step with it.
                    medicineAdapter.notifyItemRemoved(position)
                    updateCartCount()
                }
            }
        )

        vb.medicineList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = medicineAdapter
        }

        // 初始化购物车数量
        updateCartCount()


    }

    // 更新购物车数量显示
    private fun updateCartCount() {
        // Counts rows, not units: rows with counts "3", "2" and "0" give 2.
        val count = medicineList.count {
            (it.buyCount?.toIntOrNull() ?: 0) > 0
        }
        vb.cartCountView.text = count.toString()
    }


}
