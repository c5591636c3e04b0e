/*
 * Reacts to a thrown failure while loading package details. It emits StartConsultationFailed with
 * an empty message in viewModelScope and shows the network-error string as a toast.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope

import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.main.vm.MainViewModel.MainEvent
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.ResourceUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

import kotlinx.coroutines.launch

/**
 * 问诊套餐详情加载异常回调
 */
internal class ConsultationPackageDetailFailureCallback(
    private val viewModel: MainViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.viewModelScope.launch {
            try {
                viewModel.events.emit(MainEvent.StartConsultationFailed(""))
            } catch (e: Exception) {
                DevLog.e("DevLog", e.message)
            }
        }
        // The emit is only launched, so the toast is shown right away without waiting for the
        // event to be collected.
        ToastUtils.show(
            ResourceUtils.getString(R.string.tool_state_net_error_msg),
            false
        )
    }
}
