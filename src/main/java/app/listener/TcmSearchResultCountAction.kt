package app.listener

import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.databinding.ItemChineseMedicineAddBinding
import com.cyrorio.pharmacy.module.main.adapter.TcmSearchResultAdapter

/**
 * ## 输入框变化
 *
 * @property binding VB
 * @property itemCount 最小数量
 * @property maxStock 最大库存
 * @property itemClick 中药搜索结果适配器
 * @property medicine 药品
 *
 */
class TcmSearchResultCountAction(
    private val binding: ItemChineseMedicineAddBinding,
    private val itemCount: Double,
    private val maxStock: Double,
    private val itemClick: TcmSearchResultAdapter,
    private val medicine: ChineseMedicineVo,
) : () -> Unit {
    override fun invoke() {
        var input = binding.etCount.text.toString()
        // Input is clamped into [itemCount, maxStock]; empty or unparsable text falls back to
        // itemCount. With itemCount 1.0 and maxStock 50.0, "80" becomes 50.0.
        var inputValue = input.toDoubleOrNull() ?: itemCount
        if (inputValue < itemCount) {
            inputValue = itemCount
        }
        if (inputValue > maxStock) {
            inputValue = maxStock
        }
        // 更新输入框和值
        if (inputValue.toString() != input) {
            input = inputValue.toString()
            binding.etCount.setText(input)
        }
        // 存储中药剂量
        itemClick.dosageCache[medicine.id] = inputValue
        itemClick.doseChangeListener(medicine, inputValue)
        // 更新输入框、加减号按钮状态
        TcmSearchResultAdapter.updateStepperState(
            inputValue,
            binding,
            itemCount,
            maxStock
        )
    }
}
