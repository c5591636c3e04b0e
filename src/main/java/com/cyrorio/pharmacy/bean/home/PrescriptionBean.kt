package com.cyrorio.pharmacy.bean.home

/**
 * 电子处方单
 */
data class PrescriptionBean(
    val age: Long? = null,
    val consultationId: Long? = null,
    val consultationNo: String? = null,
    val createTime: String? = null,
    val createTimeOutput: String? = null,
    val diagnosis: List<String>? = null,
    val doctorName: String? = null,
    val gender: Int? = null,
    val kind: Int? = null,
    val medicationType: Long? = null,
    val mobile: String? = null,
    val name: String? = null,
    val pharmacistName: String? = null,
    val pharmacyId: Long? = null,
    val pharmacyName: String? = null,
    val prescriptionAmount: Double? = null,
    val prescriptionAuditTime: String? = null,
    val prescriptionImageUrl: String? = null,
    val prescriptionNo: String? = null,
    val prescriptionOpenTime: String? = null,
    val prescriptionPdfUrl: String? = null,
    val source: Long? = null,
    val status: Int? = null,
    val doctorAuditReject: Long = -1,
    val pharmacistAuditReject: Long = -1,
    val pharmacistAuditRejectOutput: String = "",
    val doctorAuditRejectOutput: String = ""
) {

}
