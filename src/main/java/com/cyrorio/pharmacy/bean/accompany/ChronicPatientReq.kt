/*
 * Every field has a default, so a patient record can be built with no arguments and filled in
 * later.
 */
package com.cyrorio.pharmacy.bean.accompany

/**
 * Only healthData is val, so its reference cannot be reassigned.
 */
data class ChronicPatientReq(
    var chronicTags: String = "",
    var chronicTagsOther: String = "",
    var examResult: ExamResult = ExamResult(),
    var familyHistory: String = "",
    var gender: Int = 0,
    val healthData: HealthData = HealthData(),
    var id: String = "",
    var idcard: String = "",
    var lifestyleTags: String = "",
    var mobile: String = "",
    var name: String = "",
    var remark: String = ""
)
