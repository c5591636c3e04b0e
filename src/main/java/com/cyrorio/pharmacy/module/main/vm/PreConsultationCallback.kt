/*
 * Handles two pre-consultation requests for PreConsultationModel, with the branch fixed by the
 * kind given at construction. Kinds 0 and 2 pass an ApiResponse to handleResponse, with a new
 * callback of kind 1 or 3 as success handler. Kind 1 stores the patient info, null included, in
 * consultationInfo, and every other kind sets deleteResult to true.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import unnamed.ComposeFunction2Dispatcher

class PreConsultationCallback(@JvmField val viewModel: PreConsultationModel, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val apiResponse = o as ApiResponse<ConsultationPatientVo>
                viewModel.handleResponse(
                    apiResponse,
                    PreConsultationCallback(viewModel, 1),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(12)
                )
            }
            1 -> {
                val consultationPatientVo = o as ConsultationPatientVo?
                viewModel.consultationInfo.value = consultationPatientVo
            }
            2 -> {
                val apiResponse = o as ApiResponse<Boolean>
                viewModel.handleResponse(
                    apiResponse,
                    PreConsultationCallback(viewModel, 3),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(13)
                )
            }
            else -> {
                // deleteResult becomes true whatever Boolean came back, including false or null.
                val it = o as Boolean?
                viewModel.deleteResult.value = true
            }
        }
    }
}
