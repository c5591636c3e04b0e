/*
 * Config value object holding a pharmacyId and two flags, all nullable Longs.
 */
package com.cyrorio.pharmacy.bean

data class PharmacyConfigVo(
    val chineseMedicineLastFlag: Long? = null,
    val pharmacyId: Long? = null,
    val westernMedicineLastFlag: Long? = null,
)
