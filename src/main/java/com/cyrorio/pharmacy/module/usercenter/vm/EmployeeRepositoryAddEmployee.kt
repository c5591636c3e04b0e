/*
 * Sends a new pharmacy user to the server through executeHttp and returns its ApiResponse.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoRequest

suspend fun EmployeeRepository.addEmployee(request: PharmacyUserInfoRequest): ApiResponse<String> {
    // createJsonBody turns the request into the body before the call.
    return executeHttp { apiService.savePharmacyUser(request.createJsonBody()) }
}
