/*
 * Handles a successful consultation-package response. It first swaps the view model's
 * consultationState to the response's data. It then either emits the package to the UI or, for a
 * start-consultation request, checks the chosen package type and saves the consultation. Saving
 * needs consultationRequest to be set on the view model beforehand, and when IM is not logged in
 * it runs only through loginIm's callback. Every emit is launched in viewModelScope, and any
 * exception it throws is only logged.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.imconfig.isImLoggedIn
import com.cyrorio.pharmacy.module.main.vm.MainViewModel.MainEvent
import com.cyrorio.pharmacy.module.main.vm.MainViewModel.RequestType
import com.cyrorio.pharmacy.util.log.DevLog

import kotlinx.coroutines.launch

/**
 * 问诊套餐详情成功回调
 */
internal class ConsultationPackageDetailCallback(
    private val viewModel: MainViewModel,
    private val requestType: RequestType,
    private val response: ApiResponse<PharmacyCanUseConsultationTypeVo>
) : (PharmacyCanUseConsultationTypeVo?) -> Unit {

    override fun invoke(data: PharmacyCanUseConsultationTypeVo?) {
        // Compare-and-set retry loop: it rereads the current value and retries until no other
        // writer changed it in between.
        while (true) {
            // 用接口返回的套餐信息替换当前状态
            val expectCache = viewModel.consultationState.value
            // The stored value is taken from response.data, not from the data parameter.
            val newCache = response.data
            if (viewModel.consultationState.compareAndSet(expectCache, newCache)) break
        }

        when (requestType) {
            // 通知UI展示套餐信息
            is RequestType.TypeShow -> {
                // emit suspends, so it is launched in viewModelScope, and invoke returns before
                // the event is delivered.
                viewModel.viewModelScope.launch {
                    try {
                        viewModel.events.emit(MainEvent.ReceivePackageMessage(data))
                    } catch (e: Exception) {
                        DevLog.e("DevLog", e.message)
                    }
                }
            }

            // 用户选择套餐开始问诊
            is RequestType.TypeEvent -> {
                // Types other than 1 and 2 match no branch, so nothing is saved and no event is
                // emitted.
                when (requestType.type) {
                    // type=1：图文问诊
                    1 -> {
                        // Both the flag and a positive remaining count are needed, and a null
                        // count is treated as 0. For example, canUseImage true with
                        // remainImageQuantity null gives 0 > 0, which is false, so
                        // StartConsultationFailed is emitted.
                        if (data?.canUseImage == true && (data.remainImageQuantity ?: 0L) > 0L) {
                            // If consultationRequest is null, nothing is saved and no event is
                            // emitted.
                            viewModel.consultationRequest?.let { request ->
                                // 已登录 IM → 直接保存问诊；未登录 → 先登录再保存
                                if (isImLoggedIn()) {
                                    viewModel.saveConsultation(request)
                                } else {
                                    // saveConsultation is passed as the continuation, so it runs
                                    // only when loginIm invokes it.
                                    viewModel.loginIm { viewModel.saveConsultation(request) }
                                }
                            }
                        } else {
                            viewModel.viewModelScope.launch {
                                try {
                                    viewModel.events.emit(MainEvent.StartConsultationFailed("图文问诊套餐不可用"))
                                } catch (e: Exception) {
                                    DevLog.e("DevLog", e.message)
                                }
                            }
                        }
                    }

                    // type=2：视频问诊
                    2 -> {
                        // This is the same check as type 1, using the video flag and the video
                        // count.
                        if (data?.canUseVideo == true && (data.remainVideoQuantity ?: 0L) > 0L) {
                            viewModel.consultationRequest?.let { request ->
                                if (isImLoggedIn()) {
                                    viewModel.saveConsultation(request)
                                } else {
                                    viewModel.loginIm { viewModel.saveConsultation(request) }
                                }
                            }
                        } else {
                            // This uses the same launch-and-log pattern as the type 1 failure.
                            viewModel.viewModelScope.launch {
                                try {
                                    viewModel.events.emit(MainEvent.StartConsultationFailed("视频问诊套餐不可用"))
                                } catch (e: Exception) {
                                    DevLog.e("DevLog", e.message)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
