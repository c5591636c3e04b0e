/*
 * Holds the reason sheet's dialog state in a StateFlow. At creation it is seeded with a fixed list
 * of six reasons, no selection and confirm disabled.
 */
package com.cyrorio.pharmacy.module.prescribe

import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CancelReasonViewModel : BaseViewModel() {

    /**
     * Public and mutable so the sheet can write selections; readers collect the read-only state.
     */
    val uiState = MutableStateFlow(
        CancelDialogUiState(
            reasons = emptyList(),
            selectedReason = null,
            isConfirmButtonEnabled = false
        )
    )

    val state: StateFlow<CancelDialogUiState> = uiState.asStateFlow()

    val events = MutableSharedFlow<Any?>()

    init {
        val list = listOf(
            CancelReason(1, "预约药品与诊断不符"),
            CancelReason(2, "预约药品超量"),
            CancelReason(3, "预约药品规格不完整"),
            CancelReason(4, "重复用药"),
            CancelReason(5, "视频接诊异常（声音、黑屏、网络等问题）"),
            CancelReason(6, "与患者沟通无回应")
        )
        // Fills in only the reasons, leaving the selection empty and confirm disabled.
        uiState.update { currentState -> currentState.copy(reasons = list) }
    }

}
