package com.cyrorio.pharmacy.module.usercenter.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.ApiResponse
import kotlinx.coroutines.BuildersKt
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
                BuildersKt.c(viewModel.viewModelScope, null, null, PharmacistFormViewModelSubmitCoroutine(viewModel, null), 3)
            }
            else -> {
                // Every index other than 0 handles the submit response; success re-enters with
                // index 0.
                BaseViewModel.handleResponse(viewModel, p1 as ApiResponse<*>, PharmacistFormCallback(viewModel, 0), null, ComposeFunction2Dispatcher(26), UserCenterFunction(8), 4)
            }
        }
        return Unit
    }
}
