package com.cyrorio.pharmacy.bean.accompany

/**
 * Every reading is held as text defaulting to empty; nothing here parses or range-checks the
 * values.
 */
data class HealthData(
    // 血压舒张压
    var dbp: String = "",
    // 血糖 - 空腹
    var glucoseFasting: String = "",
    // 血糖 - 餐后
    var glucosePostprandial: String = "",
    // 血糖 - 随机
    var glucoseRandom: String = "",
    // 心率
    var heartRate: String = "",
    // 身高
    var height: String = "",
    // 记录时间
    var recordTime: String = "",
    // 备注
    var remark: String = "",
    // 血压收缩压
    var sbp: String = "",
    // 腰围
    var waist: String = "",
    // 体重
    var weight: String = ""
)
