package com.cyrorio.pharmacy.module.usercenter.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ComposeFunction2Dispatcher

/**
 * Submit callbacks of [PharmacistFormViewModel]; a successful submit starts a coroutine in the
 * view model's scope.
 */
class PharmacistFormCallback(val viewModel: PharmacistFormViewModel, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch {
                    // 提交成功：Toast + 发送 UiEvent.SubmitSuccess
                    ToastUtils.show("提交成功", true)
                    // This suspends until the UI collects the event, which is why it is sent from
                    // its own coroutine.
                    viewModel._uiEvents.send(PharmacistFormViewModel.UiEvent.SubmitSuccess)
                }
            }
            else -> {
                // Every index other than 0 handles the submit response; success re-enters with
                // index 0.
                // Whatever the result, the form can be submitted again afterwards.
                viewModel.handleResponse(
                    p1 as ApiResponse<Any?>,
                    PharmacistFormCallback(viewModel, 0)::invoke,
                    onFailure = ComposeFunction2Dispatcher(26),
                    onError = UserCenterFunction(8),
                    onComplete = { viewModel.formState.update { it.copy(isSubmitting = false) } }
                )
            }
        }
        return Unit
    }
}
