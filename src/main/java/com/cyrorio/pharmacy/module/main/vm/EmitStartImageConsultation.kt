/*
 * Tells the page to open an image consultation chat by emitting a StartImageConsultation event on
 * events from viewModelScope.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.bean.home.ConsultationResultVo
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

/**
 * 通知页面开启图文问诊聊天。
 */
internal fun MainViewModel.emitStartImageConsultation(result: ConsultationResultVo) {
    viewModelScope.launch {
        try {
            // Only groupId is taken from the result. Exceptions are logged and not rethrown.
            events.emit(
                MainViewModel.MainEvent.StartImageConsultation(
                    result.groupId
                )
            )
        } catch (e: Exception) {
            DevLog.e("DevLog", e.message)
        }
    }
}
