package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.RuleType

/**
 * Fetches the role types as a list of RuleType through executeHttp; it takes no arguments.
 */
suspend fun EmployeeRepository.getRoleTypeList(): ApiResponse<List<RuleType>> {
    return executeHttp { apiService.fetchRoleTypeList() }
}
