/*
 * Turns a kind number into a one-argument callback for the view model's requests. Kinds 0 and 1
 * set an event directly. Kinds 2 to 4 pass the response to handleResponse with a new
 * LoginCallbacks as the success step, so one response can end in a second event.
 */
package com.cyrorio.pharmacy.module.login.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import unnamed.ComposeFunction2Dispatcher

/**
 * UI 层回调
 */
class LoginCallbacks(
    private val viewModel: LoginViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kinds 2, 3 and 4 chain into kinds 0, 5 and 5 on success. Any kind outside 0 to 4
        // sets passwordChangedEvent.
        when (kind) {
            0 -> viewModel.captchaPassedEvent.value = true
            1 -> viewModel.smsCodeSentEvent.value = true
            // For kinds 2 to 4, p1 must be an ApiResponse or the cast throws ClassCastException;
            // kind 2 ends in captchaPassedEvent, while kinds 3 and 4 reach passwordChangedEvent
            // through kind 5.
            2 -> viewModel.handleResponse(
                apiResponse = p1 as ApiResponse<*>,
                onSuccess = LoginCallbacks(viewModel, 0),
                onFailure = ComposeFunction2Dispatcher(0),
            )
            3 -> viewModel.handleResponse(
                apiResponse = p1 as ApiResponse<*>,
                onSuccess = LoginCallbacks(viewModel, 5),
                onFailure = ComposeFunction2Dispatcher(0),
            )
            4 -> viewModel.handleResponse(
                apiResponse = p1 as ApiResponse<*>,
                onSuccess = LoginCallbacks(viewModel, 5),
                onFailure = ComposeFunction2Dispatcher(0),
            )
            else -> viewModel.passwordChangedEvent.value = true
        }
    }
}
