/*
 * Mutable, Serializable carrier for a consultation submission, grouping pharmacy, patient,
 * medicine lists and usage.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

/**
 * Medicine lists default to empty and linkPharmacistFlag to 0; every other field defaults to null.
 */
data class ConsultationRequest(
    var pharmacyId: Long? = null,
    var preConsultationId: Long? = null,
    var kind: Int? = null,
    var linkPharmacistFlag: Long = 0,
    var medicationType: Int? = null,
    var supplement: String? = null,
    var situationDesc: String? = null,
    var patient: ConsultationPatientBoAddGroup? = null,
    var westernMedicineList: List<ConsultationWesternMedicineBoAddGroup> = emptyList(),
    var chineseMedicineList: List<ConsultationChineseMedicineBoAddGroup> = emptyList(),
    var chineseMedicineUsage: ConsultationChineseMedicineUsageBoAddGroup? = null
) : Serializable
