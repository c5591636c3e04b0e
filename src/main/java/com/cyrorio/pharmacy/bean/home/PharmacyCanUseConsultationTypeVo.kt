/*
 * Holds a pharmacy's image and video consultation options: whether each can be used, remaining
 * quantities, package ids, review types, fee-type visibility and required patient fields.
 */
package com.cyrorio.pharmacy.bean.home

/**
 * Every property except linkPharmacistShow is nullable and defaults to null, so callers must treat
 * null separately from false.
 */
data class PharmacyCanUseConsultationTypeVo(
    val canUseImage: Boolean? = null,
    val medicalInsuranceFeeTypeShow: Boolean? = null,
    val canUseVideo: Boolean? = null,
    val coordinateFeeTypeShow: Boolean? = null,
    val phoneRequired: Boolean? = null,
    val idCardRequired: Boolean? = null,
    val imagePharmacyConsultationPackageId: Long? = null,
    val imageReviewType: Long? = null,
    val remainImageQuantity: Long? = null,
    val remainVideoQuantity: Long? = null,
    val videoPharmacyConsultationPackageId: Long? = null,
    val videoReviewType: Long? = null,
    val linkPharmacistShow:Boolean = false,
)
