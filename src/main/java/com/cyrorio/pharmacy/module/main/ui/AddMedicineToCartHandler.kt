/*
 * Adds a chosen Chinese medicine to the cart list kept in the activity's view model. The medicine,
 * its buy count and its maximum dosage arrive as untyped arguments and are cast back to their real
 * types.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup

internal class AddMedicineToCartHandler(
    private val activity: SelectChineseMedicineActivity,
) : (Any, Any, Any) -> Unit {

    override fun invoke(it0: Any, it1: Any, it2: Any) {
        val unit = it0
        val number1 = it1
        val number2 = it2
        unit as ChineseMedicineVo
        // The counts must be Double; an Int or any other type passed by the caller throws
        // ClassCastException.
        number1 as Double
        number2 as Double
        // 1. 创建新对象
        val newGroup = ConsultationChineseMedicineBoAddGroup(id = unit.id, name = unit.name ?: "", buyCount = number1.toString(), maxDosage = number2)
        // 2. 安全获取当前列表 + 添加 + 重新赋值（触发观察者）
        val currentList = activity.viewModel.unusedEvent.value ?: mutableListOf()
        // A copy goes into the list, and the list is then assigned back to unusedEvent.
        currentList.add(newGroup.copy())
        // 3. 重新赋值触发 Observer
        activity.viewModel.unusedEvent.value = currentList
    }
}
