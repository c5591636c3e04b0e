/*
 * Snapshot of the reason dialog: choices, current pick, and whether confirm is enabled.
 */
package com.cyrorio.pharmacy.module.prescribe

data class CancelDialogUiState(
    val reasons: List<CancelReason>,
    val selectedReason: CancelReason?,
    val isConfirmButtonEnabled: Boolean
)
