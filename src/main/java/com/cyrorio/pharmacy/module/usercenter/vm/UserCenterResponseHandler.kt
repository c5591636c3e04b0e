/*
 * Routes user-center API results through two steps. An unwrapping mode hands the ApiResponse to
 * model.handleResponse, together with a new handler for the payload and a UserCenterFunction for
 * errors. The payload mode then updates LiveData, raises the toast event or launches a coroutine
 * in the view model's scope. The unwrap-to-payload pairs are 0→10, 2→8, 3→9, 4→6, 11→14, 12→1,
 * 13→5 and default→7.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.CASignVo
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.launch

// Modes 0, 2-4, 11-13 and the default unwrap API responses; the others consume the unwrapped data
class UserCenterResponseHandler(
    val model: UserCenterModel,
    val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Generic casts such as ApiResponse<String> are unchecked at runtime. A wrong payload type
     * therefore fails only later, when the payload is used.
     */
    override fun invoke(data: Any?) {
        when (mode) {
            // Mode 10 ignores the string payload and only sets toastEvent to true.
            0 -> model.handleResponse(data as ApiResponse<String>, UserCenterResponseHandler(model, 10), onError = UserCenterFunction(15))
            1 -> model.caSignInfoLiveData.value = data as CASignVo?
            2 -> model.handleResponse(data as ApiResponse<String>, UserCenterResponseHandler(model, 8), onError = UserCenterFunction(13))
            3 -> model.handleResponse(data as ApiResponse<String>, UserCenterResponseHandler(model, 9), onError = UserCenterFunction(14))
            4 -> model.handleResponse(data as ApiResponse<String>, UserCenterResponseHandler(model, 6), onError = UserCenterFunction(11))
            5 -> model.caSignSuccessLiveData.value = data as Boolean?
            6 -> model.viewModelScope.launch { caSignNoVerifyLaunch(model, data as String) }
            7 -> model.viewModelScope.launch { caSignAuthLaunch(model, data as String) }
            8 -> model.viewModelScope.launch { doctorPartTimeAgreementLaunch(model, data as String) }
            9 -> model.viewModelScope.launch { getRealNameUrlLaunch(model, data as String) }
            10 -> model.toastEvent.value = true
            11 -> model.handleResponse(data as ApiResponse<Boolean>, UserCenterResponseHandler(model, 14), onError = UserCenterFunction(16))
            // This unwrap hands the CASignVo to mode 1.
            12 -> model.handleResponse(data as ApiResponse<CASignVo>, UserCenterResponseHandler(model, 1), onError = UserCenterFunction(9))
            13 -> model.handleResponse(data as ApiResponse<Boolean>, UserCenterResponseHandler(model, 5), onError = UserCenterFunction(10))
            // Only a Boolean true starts the image upload. False or null shows the failure toast
            // instead.
            14 -> {
                if (data == true) {
                    model.viewModelScope.launch { uploadImageLaunch(model) }
                } else {
                    ToastUtils.show("上传失败，请重试", false)
                }
            }
            else -> model.handleResponse(data as ApiResponse<String>, UserCenterResponseHandler(model, 7), onError = UserCenterFunction(12))
        }
    }
}
