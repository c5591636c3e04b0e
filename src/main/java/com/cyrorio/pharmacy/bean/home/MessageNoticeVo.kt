/*
 * Describes a notice with every field nullable and defaulting to null.
 */
package com.cyrorio.pharmacy.bean.home

data class MessageNoticeVo(
    val content: String? = null,
    val id: String? = null,
    val publishConsultationFlag: Int? = null,
    val publishFlag: Int? = null,
    val publishPharmacistFlag: Int? = null,
    val publishTime: String? = null,
    val regionList: List<MessageNoticeRegionVo>? = null,
    val regionType: Long? = null
)
