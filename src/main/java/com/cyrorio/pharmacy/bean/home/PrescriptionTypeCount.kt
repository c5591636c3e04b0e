/*
 * Holds pass, pending, reject and total counts as Longs, each defaulting to null.
 */
package com.cyrorio.pharmacy.bean.home

data class PrescriptionTypeCount(
    val passCnt: Long? = null,
    val pendingCnt: Long? = null,
    val rejectCnt: Long? = null,
    val total: Long? = null
)
