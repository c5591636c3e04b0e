/*
 * Holds one western medicine entry for a consultation: drug identity, usage, dosage, frequency,
 * purchase count and diagnosis data, plus a helper that turns the numeric pack unit into display
 * text.
 */
package com.cyrorio.pharmacy.bean.home

import com.cyrorio.pharmacy.module.main.vm.UsageConstants
import java.io.Serializable

/**
 * Only buyCount and the three diagnosis fields are var, so only they can change after
 * construction; Java serialization also needs each field's runtime value to be serializable.
 */
data class ConsultationWesternMedicineBoAddGroup(
    val westernMedicineId: Long?, //西药ID
    val name: String = "", //名称
    val commonName: String = "", //通用名
    val number: String = "", //编码
    val specs: String = "", //规格
    val packUnit: Int?, //包装单位
    val useMethod: Int, //用法ID
    val dosage: String?, //剂量
    val dosageUnit: Int?, //剂量单位
    val frequency: Int?, //频次ID
    val frequencyUnit: Int?, //频次单位
    var buyCount: String? = "0", //购买数量
    val allowAddDiagnosisFlag: Long? = null, //允许添加诊断
    var diagnosisList: List<WesternMedicineDiagnosisVo> = emptyList(), //诊断list
    val maxBuyCount: Int?, //最大购买数量
    var availableDiagnoses: List<String> = mutableListOf(),
    var diagnosisContents: String? = null,
    val source: Int? = null, //来源
): Serializable {
    /**
     * 包装单位
     */
    fun getPackageUnit(): String {
        // A null packUnit is passed on unchanged, so the text shown for it comes from getFormName.
        return UsageConstants.getFormName(packUnit)
    }

}
