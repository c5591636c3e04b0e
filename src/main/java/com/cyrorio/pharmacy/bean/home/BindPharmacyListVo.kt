/*
 * Holds a pharmacy's nullable id, name, number, role type and latest-login flag.
 */
package com.cyrorio.pharmacy.bean.home

data class BindPharmacyListVo(
    val latestLoginFlag: Long? = null,
    val pharmacyId: Long? = null,
    val pharmacyName: String? = null,
    val pharmacyNo: String? = null,
    val roleType: Long? = null
)
