/*
 * Holds one patient's consultation record as an immutable-by-default value: identity and contact
 * details, medical history lists, and the Chinese and Western medicine lists with their usage.
 */
package com.cyrorio.pharmacy.bean.home

/**
 * Every property has a default, so the class can be built with no arguments; gender is the only
 * non-null one and defaults to -1. Only diseaseSymptomList and the buyer and proxy fields are var,
 * so just those can be reassigned after construction.
 */
data class ConsultationPatientVo(
    val age: Long? = null,
    val allergyHistorys: List<String>? = null,
    val chineseMedicineList: List<ConsultationChineseMedicineVo>? = null,
    val chineseMedicineUsage: ConsultationChineseMedicineUsageVo? = null,
    val chronicDiseaseFlag: Long? = null,
    val consultationId: Long? = null,
    val diseaseCaseList: List<String>? = null,
    val diseaseDescList: List<String>? = null,
    val diseaseDiagnosisList: List<String>? = null,
    var diseaseSymptomList: List<String>? = null,
    val followUpFlag: Long? = null,
    val gender: Int = -1,
    val id: Long? = null,
    val idcard: String? = null,
    val liverKidneyAbnormalFlag: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val pharmacyID: Long? = null,
    val pregnancyLactation: Long? = null,
    val westernMedicineList: List<ConsultationWesternMedicineVo>? = null,
    var buyerPatientRelation: Int? = null,
    var proxyConsultantName: String? = null,
    var proxyConsultantIdcard: String? = null
)
