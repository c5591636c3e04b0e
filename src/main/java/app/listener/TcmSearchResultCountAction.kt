package app.listener

import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.databinding.ItemChineseMedicineAddBinding
import com.cyrorio.pharmacy.module.main.adapter.TcmSearchResultAdapter

/**
 * ## 输入框变化
 *
 * @property binding VB
 * @property defaultDoseValue 最小数量
 * @property maxDosageUnit 最大库存
 * @property adapter 中药搜索结果适配器
 * @property item 药品
 *
 */
class TcmSearchResultCountAction(
    private val binding: ItemChineseMedicineAddBinding,
    private val defaultDoseValue: Double,
    private val maxDosageUnit: Double,
    private val adapter: TcmSearchResultAdapter,
    private val item: ChineseMedicineVo,
) : () -> Unit {
    override fun invoke() {
        getValidDose()
    }

    fun getValidDose(): Double {
        var input = binding.tvDoseValue.text.toString()
        // Input is clamped into [defaultDoseValue, maxDosageUnit]; empty or unparsable text falls back to
        // defaultDoseValue. With defaultDoseValue 1.0 and maxDosageUnit 50.0, "80" becomes 50.0.
        var inputValue = input.toDoubleOrNull() ?: defaultDoseValue
        if (inputValue < defaultDoseValue) {
            inputValue = defaultDoseValue
        }
        if (inputValue > maxDosageUnit) {
            inputValue = maxDosageUnit
        }
        // 更新输入框和值
        if (inputValue.toString() != input) {
            input = inputValue.toString()
            binding.tvDoseValue.setText(input)
        }
        // 存储中药剂量
        adapter.dosageCache[item.id] = inputValue
        adapter.doseChangeListener(item, inputValue)
        // 更新输入框、加减号按钮状态
        TcmSearchResultAdapter.updateStepperState(
            inputValue,
            binding,
            defaultDoseValue,
            maxDosageUnit
        )
        return inputValue
    }
}
