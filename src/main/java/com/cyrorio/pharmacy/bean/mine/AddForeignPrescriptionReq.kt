package com.cyrorio.pharmacy.bean.mine

/**
 * 添加外方处方
 */
data class AddForeignPrescriptionReq(
    var preConsultationId: Long? = null,
    var patientAge: Int = 0,
    var patientGender: Int = 0,
    var patientName: String = "",
    var prescriptionImageUrl: String = "",
)
