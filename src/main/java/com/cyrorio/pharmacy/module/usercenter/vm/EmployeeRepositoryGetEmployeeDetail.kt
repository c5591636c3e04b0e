package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo

/**
 * Fetches one pharmacy user's details by id; the ApiResponse from executeHttp carries a
 * PharmacyUserInfoVo.
 */
suspend fun EmployeeRepository.getEmployeeDetail(pharmacyUserId: String): ApiResponse<PharmacyUserInfoVo> {
    return executeHttp { apiService.fetchPharmacyUserDetail(pharmacyUserId) }
}
