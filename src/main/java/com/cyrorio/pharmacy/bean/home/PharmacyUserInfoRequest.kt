/*
 * Pharmacy user request data; pharmacy id, signature URL and user id may be null.
 */
package com.cyrorio.pharmacy.bean.home

data class PharmacyUserInfoRequest(
    val name: String,
    val mobile: String,
    val roleType: Long,
    val gender: Long,
    val pharmacyId: Long?,
    val signFileUrl: String?,
    val userId: String?
)
