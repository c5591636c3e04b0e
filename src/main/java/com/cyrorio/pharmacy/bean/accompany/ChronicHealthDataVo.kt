/*
 * Holds one health record for a chronic patient as a serializable data class, with every field
 * nullable and null by default, so absent keys decode to null.
 */
package com.cyrorio.pharmacy.bean.accompany

import kotlinx.serialization.Serializable

/**
 * Only chronicPatientId is numeric; all measurements are strings, so callers must parse them
 * before doing arithmetic.
 */
@Serializable
data class ChronicHealthDataVo(
    val chronicPatientId: Long? = null,
    val createTime: String? = null,
    val dbp: String? = null,
    val glucoseFasting: String? = null,//空腹血糖
    val glucosePostprandial: String? = null,//餐后血糖
    val glucoseRandom: String? = null,//随机血糖
    val heartRate: String? = null,
    val height: String? = null,
    val id: String? = null,
    val pharmacyId: String? = null,
    val recordTime: String? = null,
    val remark: String? = null,
    val sbp: String? = null,
    val waist: String? = null,
    val weight: String? = null
)
