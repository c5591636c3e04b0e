/*
 * Holds one chronic exam result record as a value object that kotlinx.serialization can encode and
 * decode.
 */
package com.cyrorio.pharmacy.bean.accompany

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that lacks any of these fields; only
 * pharmacyId is numeric, and every reading is kept as text.
 */
@Serializable
data class ChronicExamResultVo(
    val bloodLipid: String? = null,
    val chronicPatientId: String? = null,
    val createTime: String? = null,
    val dbp: String? = null,
    val ecg: String? = null,
    val examTime: String? = null,
    val glucoseFasting: String? = null,
    val glucosePostprandial: String? = null,
    val glucoseRandom: String? = null,
    val heartRate: String? = null,
    val id: String? = null,
    val imageFiles: String? = null,
    val otherResult: String? = null,
    val pharmacyId: Long? = null,
    val remark: String? = null,
    val sbp: String? = null
)
