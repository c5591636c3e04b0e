/*
 * Publishes a QR code string on finishEventsSource from viewModelScope, so the caller does not
 * suspend.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

/**
 * 投递二维码，空值按空串处理，异常只记录日志。
 */
internal fun MainViewModel.emitQRCode(qrCode: String?) {
    viewModelScope.launch {
        try {
            // A null code is sent as an empty string, so collectors never receive null.
            finishEventsSource.emit(qrCode.orEmpty())
        } catch (e: Exception) {
            DevLog.e("DevLog", e.message)
        }
    }
}
