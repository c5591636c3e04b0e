/*
 * Holds today, month and total counts as nullable Ints, so any may be absent.
 */
package com.cyrorio.pharmacy.bean.home

data class PrescriptionCount(
    val todayCnt: Int?,
    val monthCnt: Int?,
    val totalCnt: Int?
)
