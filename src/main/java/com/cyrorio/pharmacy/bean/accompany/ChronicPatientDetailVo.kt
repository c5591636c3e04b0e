/*
 * Holds one chronic patient's detail record for kotlinx serialization, with a null default on
 * every field so that keys missing from the input still decode.
 */
package com.cyrorio.pharmacy.bean.accompany

import kotlinx.serialization.Serializable

/**
 * Tags, gender and contact fields stay raw strings or integers, while the two list fields carry
 * nested exam results and health data.
 */
@Serializable
data class ChronicPatientDetailVo(
    val chronicTags: String? = null,
    val chronicTagsOther: String? = null,
    val createTime: String? = null,
    val examResultList: List<ChronicExamResultVo>? = null,
    val familyHistory: String? = null,
    val gender: Int? = null,
    val healthDataList: List<ChronicHealthDataVo>? = null,
    val id: String? = null,
    val idcard: String? = null,
    val lifestyleTags: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val remark: String? = null
)
