/*
 * Month, today and total counts, each nullable with null default.
 */
package com.cyrorio.pharmacy.bean.home

data class ConsultationSummary(
    val monthCnt: Long? = null,
    val todayCnt: Long? = null,
    val totalCnt: Long? = null
)
