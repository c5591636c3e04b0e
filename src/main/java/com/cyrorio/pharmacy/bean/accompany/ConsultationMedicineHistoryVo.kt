/*
 * Holds one consultation's prescription record, with its diagnoses, medicines, issuing pharmacy
 * and prescription number and time; every field is nullable and defaults to null.
 */
package com.cyrorio.pharmacy.bean.accompany

/**
 * Because all eight properties default to null, any subset can be passed by name, and equality
 * compares all eight, including both lists.
 */
data class ConsultationMedicineHistoryVo(
    val consultationId: String? = null,
    val diagnosisList: List<String>? = null,
    val medicationType: Int? = null,
    val medicineList: List<MedicineInfoVo>? = null,
    val pharmacyId: Long? = null,
    val pharmacyName: String? = null,
    val prescriptionNo: String? = null,
    val prescriptionOpenTime: String? = null
)
