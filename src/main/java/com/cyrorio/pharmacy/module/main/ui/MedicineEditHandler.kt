/*
 * Handles two list callbacks chosen by type, and their arguments come in opposite order. For type
 * 0 the first argument is the medicine row and the second is its position. A row with a positive
 * medicine ID is reloaded through the view model with the activity's pageIndex; otherwise a
 * WesternMedicineVo is rebuilt from the row and the usage dialog opens at once. Other types take
 * the position first, store it in lastSelectedIndex and open the diagnosis picker.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.WesternMedicineUsageVo
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.module.main.dialog.CheckSheetFragment
import com.cyrorio.pharmacy.module.main.vm.UsageConstants

/**
 * 💊 药品/诊断编辑处理器
 * * - type 参数区分调用场景：
 * - type = 0 -> 编辑已添加的西药：有药品 ID 时重新查询药品，否则用已有数据打开用量设置
 * - type = 1 -> 记录所选位置并打开添加诊断的选择框
 */
class MedicineEditHandler(
    val activity: PrescriptionApplyActivity,
    val type: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(param1: Any?, param2: Any?): Any? {

        when (type) {
            0 -> {
                // These casts throw ClassCastException if the caller passes the arguments in the
                // other type's order.
                val medicine = param1 as ConsultationWesternMedicineBoAddGroup
                val position = param2 as Int

                // A null ID and an ID of 0 both fall to the local branch, so no request is made
                // for them.
                if (medicine.westernMedicineId != null && medicine.westernMedicineId!! > 0L) {
                    activity.viewModel.getWesternMedicine(
                        medicine.westernMedicineId!!.toString(),
                        activity.pageIndex,
                        position
                    )
                } else {
                    // The editable ranges are fixed at 1 to 99 for both dosage and frequency, and
                    // every UsageConstants.usageItems key is offered as a method. The row's saved
                    // values become the recommended ones.
                    val usageSet = WesternMedicineUsageVo(
                        westernMedicineId = medicine.westernMedicineId,
                        id = medicine.westernMedicineId,
                        useMethodList = UsageConstants.usageItems.map { it.key },
                        dosageMin = "1",
                        dosageMax = "99",
                        dosageRecommend = medicine.dosage,
                        dosageUnit = medicine.dosageUnit,
                        frequencyMin = 1,
                        frequencyMax = 99,
                        frequencyRecommend = medicine.frequency,
                        frequencyUnit = medicine.frequencyUnit,
                        useMethod = medicine.useMethod,
                    )

                    val westernMedicine = WesternMedicineVo(
                        id = medicine.westernMedicineId,
                        name = medicine.name,
                        commonName = medicine.commonName,
                        number = medicine.number,
                        specs = medicine.specs,
                        packUnit = medicine.packUnit,
                        maxBuyCount = medicine.maxBuyCount,
                        allowAddDiagnosisFlag = medicine.allowAddDiagnosisFlag,
                        usage = usageSet,
                        diagnosisList = medicine.diagnosisList
                    )
                    activity.showUsageSettingDialog(position, westernMedicine, false)
                }
            }

            else -> {
                val position = param1 as Int
                val medicine = param2 as ConsultationWesternMedicineBoAddGroup
                activity.lastSelectedIndex = position

                CheckSheetFragment
                    .newInstance("添加诊断", "1", ArrayList())
                    .show(activity.supportFragmentManager, "CheckSelector")
            }
        }
        return Unit
    }
}
