/*
 * Pairs a nullable total with a nullable, mutable list of PrescriptionBean rows.
 */
package com.cyrorio.pharmacy.bean.home

data class PrescriptionListBean(
    val total: Int?,
    val rows: MutableList<PrescriptionBean>?
)
