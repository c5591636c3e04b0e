/*
 * Holds one patient record for kotlinx.serialization, with every field nullable and defaulting to
 * null so payloads missing any key still decode.
 */
package com.cyrorio.pharmacy.bean.accompany

import kotlinx.serialization.Serializable

/**
 * Gender decodes as an Int, but age and createTime decode as Strings.
 */
@Serializable
data class ChronicPatientVo(
    val chronicTags: String? = null,
    val chronicTagsOther: String? = null,
    val createTime: String? = null,
    val familyHistory: String? = null,
    val gender: Int? = null,
    val id: String? = null,
    val idcard: String? = null,
    val lifestyleTags: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val remark: String? = null,
    val age:String? = null
)
