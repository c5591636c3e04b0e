/*
 * Immutable medicine record; every field defaults to null, so any may be absent.
 */
package com.cyrorio.pharmacy.bean.accompany

data class MedicineInfoVo(
    val buyCount: String? = null,
    val name: String? = null,
    val specs: String? = null,
    val unitOutput: String? = null,
    val usageDosage: String? = null,
    val unit: Long? = null
)
