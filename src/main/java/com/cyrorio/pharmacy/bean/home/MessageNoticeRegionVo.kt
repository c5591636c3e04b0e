/*
 * Pairs a region code with its name; both default to null.
 */
package com.cyrorio.pharmacy.bean.home

data class MessageNoticeRegionVo(
    val regionCode: String? = null,
    val regionName: String? = null

)
