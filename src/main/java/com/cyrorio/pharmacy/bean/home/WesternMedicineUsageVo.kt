/*
 * Holds one usage profile of a western medicine: the allowed use methods, dosage and frequency
 * ranges with recommended values and unit codes, and a selected use-method key.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

/**
 * Dosage values are strings while frequency values are ints, and being Serializable lets the whole
 * record go through Java serialization.
 */
data class WesternMedicineUsageVo(
    val id: Long?,
    val westernMedicineId: Long?,
    /**
     * 用法
     */
    var useMethod: Int? = null,
    var useMethodList:List<Int> = emptyList(),
    /**
     *   剂量下限
     */
    val dosageMin: String?,
    /**
     *   剂量上限
     */
    val dosageMax: String?,
    /**
     *   推荐剂量
     */
    var dosageRecommend: String?,
    /**
     *   剂量单位
     */
    var dosageUnit: Int?,
    /**
     *    用药频率下限
     */
    val frequencyMin: Int?,
    /**
     *  用药频率上限
     */
    val frequencyMax: Int?,
    /**
     *  推荐用药频率
     */
    var frequencyRecommend: Int?,
    /**
     *用药频率单位
     */
    var frequencyUnit: Int?,


    var currentUseMethodkey: Int? = null
) : Serializable
