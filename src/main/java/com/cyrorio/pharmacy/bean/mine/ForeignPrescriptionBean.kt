/*
 * Holds one foreign prescription record: patient details, pharmacy and pharmacist identity, audit
 * status with rejection remark and audit time, and the prescription image URL. Every field is
 * nullable and defaults to null.
 */
package com.cyrorio.pharmacy.bean.mine

data class ForeignPrescriptionBean(
    val id: String? = null,
    val patientAge: Long? = null,
    val patientGender: Long? = null,
    val patientName: String? = null,
    val pharmacistAuditReject: Long? = null,
    val pharmacistAuditRejectRemark: String? = null,
    val pharmacistAuditStatus: Int? = null,
    val pharmacistId: Long? = null,
    val pharmacistName: String? = null,
    val pharmacyId: Long? = null,
    val pharmacyName: String? = null,
    val pharmacyUserId: Long? = null,
    val prescriptionAuditTime: String? = null,
    val prescriptionImageUrl: String? = null,
)
