/*
 * Sends a visit QR code result to cancelEventsSource from a coroutine in viewModelScope, so the
 * caller does not suspend.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.bean.VisiteQRCodeInfo
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

/**
 * 投递来访二维码信息，异常只记录日志。
 */
internal fun MainViewModel.emitMineVisiteQRCode(info: VisiteQRCodeInfo) {
    viewModelScope.launch {
        try {
            // Any exception from emit is logged by its message only and is not rethrown, so the
            // caller never sees it.
            cancelEventsSource.emit(info)
        } catch (e: Exception) {
            DevLog.e("DevLog", e.message)
        }
    }
}
