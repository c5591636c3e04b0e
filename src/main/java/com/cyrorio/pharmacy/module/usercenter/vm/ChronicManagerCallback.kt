/*
 * Routes ChronicManagerModel's responses and their results by caseIndex. Cases 0, 1, 2 and 4 cast
 * the argument to ApiResponse and pass it to the model's handleResponse with success and error
 * callbacks; case 0 passes a new instance with index 3 as success callback, and case 4 one with
 * index 5. Case 3 handles a string result, and every other index sets errorMessage.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.module.main.vm.UiCallbackHandler
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StringUtil

/**
 * Response and result callbacks of [ChronicManagerModel], selected by [caseIndex].
 */
class ChronicManagerCallback(val model: ChronicManagerModel, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                model.handleResponse(p1 as ApiResponse<Any?>, ChronicManagerCallback(model, 3)::invoke, onError = UserCenterFunction(1))
            }
            1 -> {
                model.handleResponse(p1 as ApiResponse<Any?>, androidx.compose.foundation.lazy.grid.d(22, model, p1), onError = UserCenterFunction(2))
            }
            2 -> {
                model.handleResponse(p1 as ApiResponse<Any?>, onListSuccess = ChronicManagerUpdater(0, model)::invoke, onError = UserCenterFunction(0))
            }
            3 -> {
                // A non-null argument of another type throws ClassCastException here; a null or
                // empty string shows the fixed upload-failure toast and leaves toastEvent
                // unchanged.
                val str = p1 as String?
                if (StringUtil.isNotEmpty(str)) {
                    model.toastEvent.value = str
                } else {
                    ToastUtils.show("上传失败，请重试", false)
                }
            }
            4 -> {
                model.handleResponse(p1 as ApiResponse<Any?>, ChronicManagerCallback(model, 5)::invoke, onError = UiCallbackHandler(29))
            }
            else -> {
                // Reached for index 5 and any unlisted index, negative ones included; the argument
                // is ignored.
                model.errorMessage.value = true
            }
        }
        return Unit
    }
}
