package com.cyrorio.pharmacy.module.main.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.bean.home.BindPharmacyListVo
import com.cyrorio.pharmacy.bean.home.ConsultationPackageInfo
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.net.SseManager
import com.cyrorio.pharmacy.net.SseRepository
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * This class holds the main-screen state flows and one-off event streams, and it fronts
 * MainRepository calls.
 */
class MainViewModel : BaseViewModel() {

    private val repository: MainRepository by lazy { MainRepository() }

    // 关闭 SSE 连接
    override fun stopConnection() {
        // The connected flag is cleared and the listener detached before the event source is
        // cancelled. The reference is then nulled, so a repeated call skips the cancel and only
        // resets the same state again.
        Log.d("SseRepository", "stopConnection")
        SseRepository.isConnected.set(false)
        SseRepository.listener = null
        SseManager.eventSource?.cancel()
        SseManager.eventSource = null
    }

    ///////////////////////////////// 事件总线
    // 事件定义
    sealed class MainEvent {

        data class StartVideoConsultation(val doctorId: String? = null, val consultationId: Long? = null) : MainEvent()

        data class StartConsultationFailed(val msg: String?, val code: Int? = 0) : MainEvent()

        data class StartImageConsultation(val groupId: String?) : MainEvent()

        data class StartAIConsultation(val url: String? = null, val consultationId: Long? = null) : MainEvent()

        data class StartCountDownDialog(val consultationId: Long?, val experiedTime: Long) : MainEvent()

        data class FinishSelf(val result: Boolean = false) : MainEvent()

        data class ReceivePackageMessage(val packageInfo: PharmacyCanUseConsultationTypeVo?) : MainEvent()

    }

    /**
     * These flows are created with no replay and no buffer. Events emitted while nothing is
     * collecting are dropped, and late collectors never see earlier events.
     */
    private val internalEvents = MutableSharedFlow<MainEvent>()
    private val events = MutableSharedFlow<MainEvent>()

    val publicEvents: SharedFlow<MainEvent> = events

    private val consultationEventsSource = MutableSharedFlow<MainEvent>()

    val consultationEvents: SharedFlow<MainEvent> = consultationEventsSource

    private val cancelEventsSource = MutableSharedFlow<MainEvent>()

    val cancelEvents: SharedFlow<MainEvent> = cancelEventsSource

    private val finishEventsSource = MutableSharedFlow<MainEvent>()

    val finishEvents: SharedFlow<MainEvent> = finishEventsSource

    private val switchEventsSource = MutableSharedFlow<MainEvent>()

    private val imEventsSource = MutableSharedFlow<MainEvent>()

    val imEvents: SharedFlow<MainEvent> = imEventsSource

    val singleEvent = SingleLiveEvent<Any>()

    // /////////////////////////////////////////////////////////////////////////
    // StateFlow
    // /////////////////////////////////////////////////////////////////////////
    private val bannerListState = MutableStateFlow<List<BannerVo>?>(null)
    val bannerList: StateFlow<List<BannerVo>?> = bannerListState

    private val comboDetailState = MutableStateFlow<ConsultationPackageInfo?>(null)
    val comboDetail: StateFlow<ConsultationPackageInfo?> = comboDetailState

    private val erpListState = MutableStateFlow<Any?>(null)
    val erpList: StateFlow<Any?> = erpListState

    private val bindPharmacyState = MutableStateFlow<BindPharmacyListVo?>(null)
    val bindPharmacy: StateFlow<BindPharmacyListVo?> = bindPharmacyState

    private val qrCodeState = MutableStateFlow<Any?>(null)
    val qrCode: StateFlow<Any?> = qrCodeState

    val userInfoState = MutableStateFlow<Any?>(null)
    val userInfo = userInfoState

    val consultationState = MutableStateFlow<Any?>(null)
    val consultation: StateFlow<Any?> = consultationState

    /**
     * This starts at 1, so a refresh before any setRequestType call uses TypeEvent(1).
     */
    val requestTypeState = MutableStateFlow<Int>(1)
    val requestType: StateFlow<Int> = requestTypeState
    // /////////////////////////////////////////////////////////////////////////
    // 临时数据管理
    // /////////////////////////////////////////////////////////////////////////
    var selectedList: ArrayList<Any>? = null
    var pharmacyList: ArrayList<Any>? = null
    var consultationId: Long? = null
    var countDownTime: Long = 0L
    var consultationRequest: ConsultationRequest? = null

    // /////////////////////////////////////////////////////////////////////////
    // 业务
    // /////////////////////////////////////////////////////////////////////////
    fun getBannerList() {
        launchWithLoading({
            repository.getBannerList()
        }, {
            bannerListState.value = it
        })
    }

    fun getComboDetail() {
        launchWithLoading({
            repository.getComboDetail()
        }, {
            comboDetailState.value = it
        })
    }

    fun getErpList() {
        launchWithLoading({
            repository.getErpList()
        }, {
            erpListState.value = it
        })
    }

    fun pharmacyUserInfo1() {
        launchWithLoading({
            repository.pharmacyUserInfo1()
        }, {
            userInfoState.value = it
        })
    }

    fun saveBindPharmacy(vo: BindPharmacyListVo) {
        // The state is replaced with vo before the ids are persisted, so collectors see the new
        // pharmacy first.
        bindPharmacyState.update {
            vo
        }
        // Both values are stored as text through toString(), so readers of these keys must parse
        // pharmacyId back.
        AppSetting.putString("user_pharmacy_id", vo.pharmacyId.toString())
        AppSetting.putString("user_pharmacy_name", vo.pharmacyName.toString())
    }

    fun pharmacySwitch() {
        launchWithLoading({
            repository.pharmacySwitch()
        }, {
            bindPharmacyState.value = it
        })
    }

    fun getQRCode() {
        launchWithLoading({
            repository.getQRCode()
        }, {
            qrCodeState.value = it
        })
    }

    fun getMineVisiteQRCode() {
        launchWithLoading({
            repository.getMineVisiteQRCode()
        }, {
            qrCodeState.value = it
        })
    }

    /**
     * The save result is ignored, and completion produces no event or state change.
     */
    fun saveConsultation(consultationRequest: ConsultationRequest) {
        launchWithLoading({
            repository.saveConsultation(consultationRequest)
        }, {
        })
    }

    fun rateSave(consultationId: Long, satisfaction: Long, remark: String) {
        launchWithLoading({
            repository.rateSave(consultationId, satisfaction, remark)
        }, {
        })
    }

    fun cancelConsultation(consultationId: Long?, onResult: () -> Unit) {
        launchWithLoading({
            // A null id is sent to the repository as 0L.
            repository.cancelConsultation(consultationId ?: 0L)
        }, {
            onResult()
        })
    }

    fun versionJudge() {
        launchWithLoading({
            repository.versionJudge()
        }, {
        })
    }

    fun setRequestType(value: Int) {
        requestTypeState.update {
            value
        }
    }

    sealed class RequestType {
        object TypeShow : RequestType()
        data class TypeEvent(val type: Int) : RequestType()
    }

    // 按当前请求类型重新获取问诊套餐
    fun refreshConsultationPackageDetail() {
        // A requestType of 1 maps to TypeEvent(1) and any other value to TypeEvent(2). Both are
        // TypeEvent, so a refresh can always submit a pending consultationRequest. TypeShow is
        // never passed from here.
        getConsultationPackageDetail(
            if (requestType.value == 1) RequestType.TypeEvent(1) else RequestType.TypeEvent(2)
        )
    }

    /**
     * TypeShow only publishes the package info. TypeEvent also tries the IM login and then submits
     * the pending consultation.
     */
    fun getConsultationPackageDetail(type: RequestType) {
        viewModelScope.launch {
            try {
                val response = repository.getConsultationPackageDetail()
                handleResponse(
                    response,
                    onSuccess = {
                        events.tryEmit(
                            MainEvent.ReceivePackageMessage(response.data as? PharmacyCanUseConsultationTypeVo)
                        )
                        if (type is RequestType.TypeEvent) {
                            // Submission needs consultationRequest to be set beforehand; when it
                            // is null only the package event is emitted and nothing is submitted.
                            // The request is submitted only after the IM login callback reports
                            // success.
                            consultationRequest?.let { request ->
                                // IM 登录成功后再提交问诊
                                getLoginImInfo { success ->
                                    if (success) {
                                        saveConsultation(request)
                                    } else {
                                        ToastUtils.showToast("IM登录失败请稍后再试", false)
                                    }
                                }
                            }
                        }
                    },
                    onError = {
                        events.tryEmit(MainEvent.StartConsultationFailed(it))
                    },
                    onFinish = {
                    }
                )
            } catch (e: Exception) {
                // Exceptions thrown by the repository call are only logged here. No
                // StartConsultationFailed event reaches the UI in that case.
                DevLog.log("DevLog", e.message)
            }
        }
    }

    fun getLoginImInfo(loginImResult: (Boolean) -> Unit) {
        launchWithLoading({
            repository.getLoginImInfo()
        }, {
            // Any non-null login result counts as success, and a null result counts as failure.
            loginImResult(it != null)
        })
    }

    // 请求完成关闭页面
    fun requestFinishActivity() {
        viewModelScope.launch {
            // emit suspends until every current subscriber has taken the event. Launching it in
            // viewModelScope keeps the caller from waiting, and the event is lost if no one is
            // collecting.
            finishEventsSource.emit(MainEvent.FinishSelf())
        }
    }

}
