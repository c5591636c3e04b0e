/*
 * Serializable record linking a westernMedicineId to a provice and a city, each held as code and
 * name; every field may be null.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

data class WesternMedicineBanAreaVo(
    val id: Long?,
    val westernMedicineId: Long?,
    val provice: String?,
    val proviceName: String?,
    val city: String?,
    val cityName: String?,
    ) : Serializable
