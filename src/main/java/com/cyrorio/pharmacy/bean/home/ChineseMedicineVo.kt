package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

/**
 * 中药
 *
 * @param dosage 每次用量最小数量
 * @param indication 适应症状
 * @param maxDosage 每次用量最大数量
 * @param name 名称
 * @param notice 注意事项
 * @param taste 性味
 * @param trait 性状
 */
data class ChineseMedicineVo(
    val dosage: String? = null,
    val id: Long,
    val indication: String? = null,
    val launchFlag: Long? = null,//是否上线
    val maxDosage: String? = null,
    val name: String? = null,
    val notice: String? = null,
    val taste: String? = null,
    val trait: String? = null
) : Serializable
