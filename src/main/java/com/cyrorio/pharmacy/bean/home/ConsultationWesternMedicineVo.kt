/*
 * Describes one western medicine entry in a consultation: dosage and frequency, each with min/max
 * bounds and a numeric unit code, plus buy counts, usage method and attached diagnoses. Only
 * diagnosisList has no default value and is not nullable, so callers must always pass it.
 */
package com.cyrorio.pharmacy.bean.home

import androidx.annotation.Keep

@Keep
data class ConsultationWesternMedicineVo(
    val buyCount: String? = null,
    val maxBuyCount: Int? = null,
    val consultationId: Long? = null,
    // 用药剂量
    val dosage: String? = null,
    val dosageMax: String? = null,
    val dosageMin: String? = null,
    val dosageUnit: Long? = null,
    // 用药频次
    val frequency: Long? = null,
    val frequencyMax: Long? = null,
    val frequencyMin: Long? = null,
    val frequencyUnit: Long? = null,
    // 西药信息id
    val id: Long? = null,
    // 西药名
    val name: String? = null,
    val number: String? = null,
    val packUnit: Long? = null,
    val specs: String? = null,
    // 用药方法
    val useMethod: Long? = null,
    // 西药id
    val westernMedicineId: Long? = null,

    val allowAddDiagnosisFlag: Long? = null,

    val diagnosisList : List<WesternMedicineDiagnosisVo>
)
