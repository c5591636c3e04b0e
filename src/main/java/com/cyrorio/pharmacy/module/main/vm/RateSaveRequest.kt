/*
 * Sends a consultation's satisfaction rating: ID, score and remark go into one request body under
 * those key names, then through the repository's HTTP wrapper.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse

internal suspend fun MainViewModel.rateSaveRequest(
    consultationId: Long,
    satisfaction: Long,
    remark: String
): ApiResponse<String> {
    val repo = repository
    val requestBody = repo.buildRequestBody(
        "consultationId" to consultationId,
        "satisfaction" to satisfaction,
        "remark" to remark
    )
    return repo.executeHttp { repo.rateSaveCall(requestBody) }
}
