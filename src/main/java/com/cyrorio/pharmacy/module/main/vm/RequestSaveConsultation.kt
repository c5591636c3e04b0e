/*
 * Sends a consultation request to be saved and returns the wrapped response carrying the resulting
 * consultation result.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.bean.home.ConsultationResultVo

internal suspend fun MainViewModel.requestSaveConsultation(request: ConsultationRequest): ApiResponse<ConsultationResultVo> {
    val repo = repository
    return repo.executeHttp { repo.saveConsultationCall(request) }
}
