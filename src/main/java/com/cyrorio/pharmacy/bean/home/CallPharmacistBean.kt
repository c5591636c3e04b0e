/*
 * Flags video-call button visibility, false by default, alongside a nullable pharmacistImUserId.
 */
package com.cyrorio.pharmacy.bean.home

data class CallPharmacistBean(
    val videoCallButtonShow: Boolean = false,
    val pharmacistImUserId: String? = null
)
