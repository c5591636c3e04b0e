/*
 * Holds one consultation's medicine entry; buyCount stays a String, not a number.
 */
package com.cyrorio.pharmacy.bean.home

data class ConsultationChineseMedicineVo(
    val buyCount: String? = null,
    val consultationId: Long? = null,
    val id: Long? = null,
    val name: String? = null
)
