/*
 * Plain record of one pre-consultation's patient, supplier and pharmacy identifiers, without a
 * serialization annotation.
 */
package com.cyrorio.pharmacy.bean.home

/**
 * Every field is nullable and defaults to null.
 */
data class PreConsultationVo(
    val consultationId: Long? = null,
    val erpSupplier: Long? = null,
    val id: Long? = null,
    val medicationType: Long? = null,
    val patientAge: Long? = null,
    val patientGender: Int? = null,
    val patientIdcard: String? = null,
    val patientMobile: String? = null,
    val patientName: String? = null,
    val pharmacyId: Long? = null
)
