/*
 * Fetches notice info from the repository and, on success, forwards the data to imEventsSource.
 * Failed responses produce nothing.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

/**
 * 加载消息通知信息，成功后投递给页面层；错误和异常不做处理，请求过程中的异常只记录日志。
 */
fun MainViewModel.loadNoticeInfo() {
    viewModelScope.launch {
        try {
            // Exceptions from the request or from handleResponse land in the outer catch and are
            // only logged.
            val response = repository.getNoticeInfo()
            // onFailure and onError are empty, so failed responses produce neither an emission
            // nor a log.
            handleResponse(
                response,
                onSuccess = { data ->
                    viewModelScope.launch {
                        // The emit runs in its own launched coroutine, so it has its own try and
                        // catch. The outer try may already have finished when this coroutine runs.
                        try {
                            imEventsSource.emit(data)
                        } catch (e: Exception) {
                            DevLog.e("DevLog", e.message)
                        }
                    }
                },
                onFailure = { _, _ -> },
                onError = { }
            )
        } catch (e: Exception) {
            DevLog.e("DevLog", e.message)
        }
    }
}
