/*
 * Holds one prescription record; each field defaults to null when absent.
 */
package com.cyrorio.pharmacy.bean.home

data class ChineseMedicinePrescriptionVo(
    val createTime: String? = null,
    val diagnosisName: String? = null,
    val id: Long? = null,
    val medicineName: String? = null,
    val name: String? = null,
    val updateTime: String? = null
)
