/*
 * Routes the main screen's network results by an integer kind; one class serves as every callback,
 * and the kind chosen at construction picks the branch. The response kinds (2, 6, 8, 10, 12 to 16
 * and the default) cast the argument to an ApiResponse and pass it to viewModel.handleResponse.
 * With it go a success handler, often another MainViewModelCallback whose kind casts the matching
 * data type, and onFailure and onError handlers. The data kinds then update view-model state,
 * local settings or the SSE connection, and launch view-model emissions in viewModelScope. Kinds 7
 * and 11 handle thrown errors.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.VersionInfo
import com.cyrorio.pharmacy.bean.VisiteQRCodeInfo
import com.cyrorio.pharmacy.bean.home.BindPharmacyListVo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationResultVo
import com.cyrorio.pharmacy.bean.home.PharmacyUserBaseInfoVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.net.SseRepository
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.AppUtils
import com.cyrorio.pharmacy.util.operationutil.ResourceUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.launch
import unnamed.ComposeFunction2Dispatcher

/**
 * The kind must match what the caller passes, since each branch casts o without a check; a
 * non-generic mismatch such as an Int reaching kind 0 throws ClassCastException, while the
 * nullable casts accept null.
 */
class MainViewModelCallback(@JvmField val viewModel: MainViewModel, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Success handler chained from kind 12; the String, possibly null, is emitted from
                // a coroutine in viewModelScope.
                val qrCode = o as String?
                viewModel.viewModelScope.launch { viewModel.emitQRCode(qrCode) }
            }
            1 -> {
                // Success handler chained from the default branch's PharmacyUserBaseInfoVo
                // response.
                val info = o as PharmacyUserBaseInfoVo?
                /*
                 *更新用户基本信息
                 */
                viewModel.bannerListState.value = info
                val bindPharmacyListState = viewModel.bindPharmacyState
                val pharmacyId = AppAccount.getInstance().getPharmacyId()
                // An empty cached pharmacy id means no pharmacy has been chosen on this device
                // yet.
                if (pharmacyId.isEmpty()) {
                    val firstPharmacyVo: BindPharmacyListVo?
                    /*
                     *第一次登陆默认取最近登陆过药房
                     */
                    firstPharmacyVo = info?.pharmacys?.firstOrNull { it.latestLoginFlag == 1L }
                    // A null info, a null pharmacy list or no entry with latestLoginFlag equal to
                    // 1 all end here, and nothing is saved.
                    if (firstPharmacyVo == null) {
                        ToastUtils.showToast("暂无可用药房，请先添加药房", false)
                    }
                    if (firstPharmacyVo != null) {
                        // Only a pharmacy found by the latestLoginFlag search is saved.
                        viewModel.saveBindPharmacy(firstPharmacyVo)
                    }
                } else if (bindPharmacyListState.value == null) {
                    /*
                     *API未返回当前药房时取app缓存的已选药房
                     */
                    while (true) {
                        // The compare-and-set is retried until the state is swapped from the value
                        // read here, so a write made between the read and the set causes another
                        // pass instead of being overwritten.
                        val oldValue = bindPharmacyListState.value
                        // A cached id that is not a number becomes 0; for example "123" gives 123L
                        // and "abc" gives 0L.
                        val id = AppAccount.getInstance().getPharmacyId().
                        toLongOrNull() ?: 0L
                        val name: String = (AppSetting.getString("user_pharmacy_name", "") ?: "")
                        val newValue = BindPharmacyListVo(
                            1L, id, name
                        )
                        if (bindPharmacyListState.compareAndSet(oldValue, newValue)) break
                    }
                }
                // Runs on every path of this branch, including when no pharmacy was found.
                viewModel.viewModelScope.launch { viewModel.showDialogBriefly() }
            }
            2 -> {
                // The consultation result goes to kind 5, failures to MainViewModelLauncher kind
                // 0, and thrown errors to kind 7.
                val resp = o as ApiResponse<ConsultationResultVo>
                viewModel.handleResponse(
                    resp,
                    MainViewModelCallback(viewModel, 5),
                    onFailure = MainViewModelLauncher(viewModel, 0),
                    onError = MainViewModelCallback(viewModel, 7)
                )
            }
            3 -> {
                // Success handler chained from kind 6; a null value still launches a coroutine,
                // but nothing is emitted.
                val visiteQRCodeInfo = o as VisiteQRCodeInfo?
                viewModel.viewModelScope.launch {
                    visiteQRCodeInfo?.let { viewModel.emitMineVisiteQRCode(it) }
                }
            }
            4 -> {
                // Success handler chained from kind 14; the Boolean is ignored and the user info
                // is reloaded whatever it holds.
                val it = o as Boolean?
                viewModel.loadPharmacyUserInfo()
            }
            5 -> {
                val consultationResultVo = o as ConsultationResultVo?
                viewModel.consultationId = consultationResultVo?.consultationId
                // A kind of 1 leads to image consultation; any other value, including a null
                // result or null kind, takes the countdown path that also opens SSE.
                if (consultationResultVo?.kind?.toInt() == 1) {
                    AppSetting.mmkv.encode("last_select_type", 1)
                    viewModel.viewModelScope.launch {
                        viewModel.emitStartImageConsultation(
                            consultationResultVo
                        )
                    }
                } else {
                    // Records 2 for the countdown path, where the branch above records 1.
                    AppSetting.mmkv.encode("last_select_type", 2)
                    viewModel.viewModelScope.launch {
                        viewModel.emitCountDownDialog(
                            consultationResultVo
                        )
                    }
                    // 记录问诊ID与过期时间后启动SSE
                    SseRepository.connectionId = viewModel.consultationId ?: 0L
                    // Null values fall back to 0L; both fields are assigned before active is set
                    // and connect() is called.
                    SseRepository.expirationTime = consultationResultVo?.expirationTime ?: 0L
                    SseRepository.active.set(true)
                    SseRepository.connect()
                }
            }
            6 -> {
                val resp = o as ApiResponse<VisiteQRCodeInfo>
                viewModel.handleResponse(
                    resp,
                    MainViewModelCallback(viewModel, 3),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(7)
                )
            }
            7 -> {
                // Error handler paired with kind 2; the argument is only checked to be a
                // Throwable, then the failed-start event is emitted and a network-error toast is
                // shown.
                o as Throwable
                viewModel.viewModelScope.launch { viewModel.emitStartConsultationFailedEmpty() }
                ToastUtils.showToast(
                    ResourceUtils.getString(
                        R.string.tool_state_net_error_msg
                    ),
                    false
                )
            }
            8 -> {
                // The version data goes to kind 9, and thrown errors to kind 11.
                val response = o as ApiResponse<VersionInfo>
                viewModel.handleResponse(
                    response,
                    MainViewModelCallback(viewModel, 9),
                    onFailure = MainViewModelLauncher(viewModel, 1),
                    onError = MainViewModelCallback(viewModel, 11)
                )
            }
            9 -> {
                // Success handler chained from kind 8; a null VersionInfo counts as version 0, so
                // the first branch is taken whenever the installed code is not negative, and for
                // example installed 20 with remote 21 takes the second branch.
                val versionInfo = o as VersionInfo?
                if (AppUtils.getVersionCode() >= (versionInfo?.appVersionCode ?: 0)) {
                    viewModel.viewModelScope.launch { VersionJudgeClearA(viewModel)() }
                } else {
                    viewModel.viewModelScope.launch { VersionJudgeEmit(viewModel, versionInfo)() }
                }
            }
            10 -> {
                val resp = o as ApiResponse<VersionInfo>
                // Unlike kind 8, the success data is forwarded to UiCallbackHandler(10) rather
                // than to a callback bound to this view model.
                viewModel.handleResponse(
                    resp,
                    { UiCallbackHandler(10)(it) },
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(11)
                )
            }
            11 -> {
                // Error handler paired with kind 8; like kind 7 it launches a clearing step and
                // then shows the network-error toast.
                o as Throwable
                viewModel.viewModelScope.launch { VersionJudgeClearC(viewModel)() }
                ToastUtils.showToast(
                    ResourceUtils.getString(
                        R.string.tool_state_net_error_msg
                    ),
                    false
                )
            }
            12 -> {
                // The QR code string goes to kind 0.
                val resp = o as ApiResponse<String>
                viewModel.handleResponse(
                    resp,
                    MainViewModelCallback(viewModel, 0),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(3)
                )
            }
            13 -> {
                val resp = o as ApiResponse<ConsultationPatientVo>
                viewModel.handleResponse(
                    resp,
                    MainViewModelStateUpdater(viewModel, resp, 1),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(6)
                )
            }
            14 -> {
                val resp = o as ApiResponse<Boolean>
                viewModel.handleResponse(
                    resp,
                    MainViewModelCallback(viewModel, 4),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(8)
                )
            }
            15 -> {
                val resp = o as ApiResponse<*>
                viewModel.handleResponse(
                    resp,
                    MainViewModelStateUpdater(viewModel, resp, 2),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(9)
                )
            }
            16 -> {
                val response = o as ApiResponse<Boolean>
                viewModel.handleResponse(
                    response,
                    MainViewModelStateUpdater(viewModel, response, 0),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(4)
                )
            }
            else -> {
                // Covers every kind not listed above, including negative ones; the user-info data
                // goes to kind 1.
                val response = o as ApiResponse<PharmacyUserBaseInfoVo>
                viewModel.handleResponse(
                    response,
                    MainViewModelCallback(viewModel, 1),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(5)
                )
            }
        }
    }
}
