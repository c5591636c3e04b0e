/*
 * Applies a quantity chosen for a medicine, with kind picking the screen. Kind 0 updates the buy
 * count of a Chinese medicine already in the cart, and it is written back to unusedEvent. Any
 * other value requests a western medicine for the prescription unless five are already chosen.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

internal class MedicineSelectHandler(
    private val activity: BaseActivity,
    private val kind: Int,
) : (Any, Any) -> Unit {

    override fun invoke(it0: Any, it1: Any) {
        val it = it0
        val number = it1
        when (kind) {
            0 -> {
                activity as SelectChineseMedicineActivity
                it as ChineseMedicineVo
                number as Double
                val list = activity.viewModel.unusedEvent.value
                val safeList = list ?: return@invoke // 空值安全保护

                // Medicines are matched by id; a null cart or an id not in the cart leaves
                // everything unchanged.
                val targetItem = safeList.find { item -> item.id == it.id } ?: return@invoke

                // 修改数量
                targetItem.buyCount = number.toString()

                // 重新赋值触发观察者（非常关键！）
                activity.viewModel.unusedEvent.value = safeList

            }
            else -> {
                activity as SelectWestMedicineActivity
                it as WesternMedicineVo
                number as Int
                val currentList = activity.viewModel.prescriptionItems.value
                // 判断是否已达上限
                if (currentList != null && currentList.size >= 5) {
                    ToastUtils.show("处方药品最多只能选择5种", false)
                    return@invoke
                }
                activity.viewModel.getWesternMedicine(it.id.toString(), activity.chronicDiseaseNeed, number)
            }

        }
    }
}
