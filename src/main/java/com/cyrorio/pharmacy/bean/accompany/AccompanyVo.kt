/*
 * Describes one accompany entry, nested in AccompanyAppointmentVo through its accompany property.
 */
package com.cyrorio.pharmacy.bean.accompany

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization treats each field as optional when
 * decoding.
 */
@Serializable
data class AccompanyVo(
    val brief: String? = null,
    val coverPic: String? = null,
    val detailPic: String? = null,
    val id: String? = null,
    val name: String? = null
)
