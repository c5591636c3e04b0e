/*
 * Serializable count and supplier fields, kept as strings that default to empty.
 */
package com.cyrorio.pharmacy.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class PreConsultationCntVo(
    val cnt: String = "",
    val erpSupplier: String = "",
    val erpSupplierOutput: String = "",
)
