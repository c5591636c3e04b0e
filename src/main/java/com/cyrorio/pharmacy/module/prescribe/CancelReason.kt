/*
 * One selectable cancellation reason; the id identifies it across list updates and selection.
 */
package com.cyrorio.pharmacy.module.prescribe

data class CancelReason(
    val id: Int,
    val text: String
)
