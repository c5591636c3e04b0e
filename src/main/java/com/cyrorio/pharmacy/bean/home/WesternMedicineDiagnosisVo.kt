/*
 * Serializable link from a westernMedicineId to one diagnosis and its text; checked is false
 * unless the caller passes it.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

data class WesternMedicineDiagnosisVo(
    val id: Long?,
    val westernMedicineId: Long?,
    val diagnosisId: Long?,
    val diagnosisContents: String?,
    val checked: Boolean = false
    ) : Serializable
