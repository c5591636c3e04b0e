/*
 * Holds one medicine entry with a mutable buy count; maxDosage defaults to 999.0.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

data class ConsultationChineseMedicineBoAddGroup(
    val id: Long,
    val name: String = "",
    var buyCount: String?,
    val maxDosage: Double = 999.0,
) : Serializable
