/*
 * Requests deletion of one pharmacy user by id and returns the ApiResponse from executeHttp.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse

suspend fun EmployeeRepository.deleteEmployee(employeeId: String): ApiResponse<String> {
    return executeHttp { apiService.deletePharmacyUser(employeeId) }
}
