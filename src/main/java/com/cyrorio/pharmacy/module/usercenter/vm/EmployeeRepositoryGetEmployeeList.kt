package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo

/**
 * Fetches the whole pharmacy user list through executeHttp; it takes no filter or paging
 * arguments.
 */
suspend fun EmployeeRepository.getEmployeeList(): ApiResponse<List<PharmacyUserInfoVo>> {
    return executeHttp { apiService.fetchPharmacyUserList() }
}
