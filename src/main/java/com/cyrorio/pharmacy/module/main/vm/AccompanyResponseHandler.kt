/*
 * Acts as a callback whose fixed kind picks its action. Kinds 0 and 1 cast the value to
 * ApiResponse and pass it to the view model's handleResponse along with success, failure and error
 * callbacks. Any other kind sets loadingState to true. Kind 1 passes a kind-2 handler as its
 * success callback.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.compose.foundation.lazy.grid.d
import com.cyrorio.pharmacy.bean.ApiResponse
import unnamed.ComposeFunction2Dispatcher

class AccompanyResponseHandler(
    private val viewModel: AccompanyViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Every branch casts the value first, so a value of another type throws ClassCastException
        // before the view model is touched.
        when (kind) {
            0 -> {
                val response = value as ApiResponse<*>
                viewModel.handleResponse(
                    apiResponse = response,
                    onSuccess = d(18, viewModel, response),
                    onFailure = ComposeFunction2Dispatcher(13),
                    onError = UiCallbackHandler(0)
                )
            }
            1 -> {
                val response = value as ApiResponse<*>
                viewModel.handleResponse(
                    apiResponse = response,
                    onSuccess = AccompanyResponseHandler(viewModel, 2),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(1)
                )
            }
            else -> {
                // The cast only checks the type. loadingState becomes true whether the Boolean is
                // true or false.
                value as Boolean
                viewModel.loadingState.value = true
            }
        }
    }
}
