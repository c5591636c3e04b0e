/*
 * Holds a user's image and video consultation flags, each defaulting to 0.
 */
package com.cyrorio.pharmacy.bean.home

import androidx.annotation.Keep

@Keep
data class DoctorConsultationFlagBo(
    val imageConsultationFlag: Int = 0,
    val userID: Long? = null,
    val videoConsultationFlag: Int = 0
)
