/*
 * Serializable link from a westernMedicineId to one integer department code.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

data class WesternMedicineDepartmentVo(
    val id: Long?,
    val westernMedicineId: Long?,
    val department: Int?,
) : Serializable
