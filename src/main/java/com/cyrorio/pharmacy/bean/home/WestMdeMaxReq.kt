package com.cyrorio.pharmacy.bean.home

/**
 * Every field has a default and is var, so the request can be built empty and filled in later.
 */
data class WestMdeMaxReq(
    var chronicNeedFlag: Int = 0, // 是否长期需要
    var dosage: String = "", // 用法用量
    var frequency: String = "", // 次数
    var frequencyUnit: Int = 0, // 次数单位
    var westernMedicineId: String = "" // 药品id
)
