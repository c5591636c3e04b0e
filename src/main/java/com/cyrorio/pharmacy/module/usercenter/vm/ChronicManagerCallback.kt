package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.module.main.vm.UiCallbackHandler
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StringUtil
import unnamed.ComposeFunction2Dispatcher

/**
 * Response and result callbacks of [ChronicManagerModel], selected by [caseIndex].
 */
class ChronicManagerCallback(val model: ChronicManagerModel, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // On success this chains to case 3, which handles the uploaded string. Failures
                // show the network error text through UserCenterFunction(1).
                BaseViewModel.handleResponse(model, p1 as ApiResponse<*>, ChronicManagerCallback(model, 3), null, ComposeFunction2Dispatcher(0), UserCenterFunction(1), 4)
            }
            1 -> {
                BaseViewModel.handleResponse(model, p1 as ApiResponse<*>, androidx.compose.foundation.lazy.grid.d(22, model, p1), null, ComposeFunction2Dispatcher(0), UserCenterFunction(2), 4)
            }
            2 -> {
                BaseViewModel.handleResponse(model, p1 as ApiResponse<*>, null, ChronicManagerUpdater(0, model), ComposeFunction2Dispatcher(0), UserCenterFunction(0), 2)
            }
            3 -> {
                // A null or empty result counts as a failed upload.
                val str = p1 as String?
                if (StringUtil.isNotEmpty(str)) {
                    model.toastEvent.value = str
                } else {
                    ToastUtils.show("上传失败，请重试", false)
                }
            }
            4 -> {
                BaseViewModel.handleResponse(model, p1 as ApiResponse<*>, ChronicManagerCallback(model, 5), null, ComposeFunction2Dispatcher(0), UiCallbackHandler(29), 4)
            }
            else -> {
                // Every index other than 0 to 4 sets the error flag.
                model.errorMessage.value = true
            }
        }
        return Unit
    }
}
