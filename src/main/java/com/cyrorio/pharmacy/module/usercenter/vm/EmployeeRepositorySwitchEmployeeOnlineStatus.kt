package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import okhttp3.RequestBody

/**
 * Passes a request body to switchOnlineStatus through executeHttp; the caller must build that
 * body.
 */
suspend fun EmployeeRepository.switchEmployeeOnlineStatus(requestBody: RequestBody): ApiResponse<String> {
    return executeHttp { apiService.switchOnlineStatus(requestBody) }
}
