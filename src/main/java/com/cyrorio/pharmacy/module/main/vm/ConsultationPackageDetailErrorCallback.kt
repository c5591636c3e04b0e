/*
 * Turns an error-coded package-detail response into a StartConsultationFailed event with an empty
 * message, ignoring both code and msg. The emit runs in viewModelScope, and any exception it
 * throws is only logged.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope

import com.cyrorio.pharmacy.module.main.vm.MainViewModel.MainEvent
import com.cyrorio.pharmacy.util.log.DevLog

import kotlinx.coroutines.launch

/**
 * 问诊套餐详情加载失败回调
 */
internal class ConsultationPackageDetailErrorCallback(
    private val viewModel: MainViewModel
) : (Int?, String?) -> Unit {

    override fun invoke(code: Int?, msg: String?) {
        viewModel.viewModelScope.launch {
            try {
                viewModel.events.emit(MainEvent.StartConsultationFailed(""))
            } catch (e: Exception) {
                DevLog.e("DevLog", e.message)
            }
        }
    }
}
