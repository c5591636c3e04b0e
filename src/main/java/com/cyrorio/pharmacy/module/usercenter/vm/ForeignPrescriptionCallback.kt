/*
 * Routes a chain of upload callbacks by stage. Stages 0 and 2 take an ApiResponse and pass it to
 * model.handleResponse, together with a new callback for the next stage (1 or 3) and an error
 * handler. Stage 1 takes the resulting URL. Stage 3 marks the upload as finished.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.module.main.vm.UiCallbackHandler
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StringUtil

class ForeignPrescriptionCallback(
    private val model: AddForeignPrescriptionModel,
    private val stage: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Any stage value other than 0, 1 or 2 falls to the else branch, so it behaves like stage
        // 3.
        when (stage) {
            0 -> {
                val response = p1 as ApiResponse<*>
                model.handleResponse(
                    response,
                    ForeignPrescriptionCallback(model, 1),
                    onError = UiCallbackHandler(27)
                )
            }
            1 -> {
                // The cast is nullable, so a null result reaches the empty check and shows the
                // toast instead of throwing.
                val url = p1 as String?
                if (StringUtil.isNotEmpty(url)) {
                    model.imageUrl.value = url
                } else {
                    ToastUtils.show("上传失败，请重试", false)
                }
            }
            2 -> {
                val response = p1 as ApiResponse<*>
                model.handleResponse(
                    response,
                    ForeignPrescriptionCallback(model, 3),
                    onError = UiCallbackHandler(28)
                )
            }
            else -> {
                model.uploadResult.value = true
            }
        }
    }
}
