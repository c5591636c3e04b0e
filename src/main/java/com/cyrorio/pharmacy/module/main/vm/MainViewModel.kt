package com.cyrorio.pharmacy.module.main.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.VersionInfo
import com.cyrorio.pharmacy.bean.VisiteQRCodeInfo
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.bean.home.BindPharmacyListVo
import com.cyrorio.pharmacy.bean.home.ConsultationPackageInfo
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.bean.home.MessageNoticeVo
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.bean.home.PharmacyUserBaseInfoVo
import com.cyrorio.pharmacy.bean.home.PreConsultationCntVo
import com.cyrorio.pharmacy.util.operationutil.Utils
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

    internal val repository: MainRepository by lazy { MainRepository() }

    // 关闭 SSE 连接
    override fun stopConnection() {
        // The active flag is cleared before the event source is cancelled, so its failure
        // callback does not reconnect. The reference is then nulled, so a repeated call skips the
        // cancel and only resets the same state again.
        Log.d("SseRepository", "stopConnection")
        SseRepository.active.set(false)
        SseManager.currentSource?.cancel()
        SseManager.currentSource = null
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
    // IM 登录失败：true = 重新登录账号，false = 问诊前登录失败
    val internalEvents = MutableSharedFlow<Boolean>()
    internal val events = MutableSharedFlow<MainEvent>()

    val publicEvents: SharedFlow<MainEvent> = events

    // 版本检查结果：null 表示无需更新
    internal val consultationEventsSource = MutableSharedFlow<VersionInfo?>()

    val consultationEvents: SharedFlow<VersionInfo?> = consultationEventsSource

    internal val cancelEventsSource = MutableSharedFlow<VisiteQRCodeInfo>()

    val visiteQrCode: SharedFlow<VisiteQRCodeInfo> = cancelEventsSource

    internal val finishEventsSource = MutableSharedFlow<String>()

    val shareQrCode: SharedFlow<String> = finishEventsSource

    internal val switchEventsSource = MutableSharedFlow<Unit>()

    internal val imEventsSource = MutableSharedFlow<MessageNoticeVo?>()

    val imEvents: SharedFlow<MessageNoticeVo?> = imEventsSource

    val singleEvent = SingleLiveEvent<Any>()

    // /////////////////////////////////////////////////////////////////////////
    // StateFlow
    // /////////////////////////////////////////////////////////////////////////
    // 用户基本信息（含绑定的药店列表）
    internal val bannerListState = MutableStateFlow<PharmacyUserBaseInfoVo?>(null)
    val bannerList: StateFlow<PharmacyUserBaseInfoVo?> = bannerListState

    // 轮播图
    @JvmField
    internal val comboDetailState = MutableStateFlow<List<BannerVo>?>(null)
    val comboDetail: StateFlow<List<BannerVo>?> = comboDetailState

    @JvmField
    internal val erpListState = MutableStateFlow<List<PreConsultationCntVo>?>(null)
    val erpList: StateFlow<List<PreConsultationCntVo>?> = erpListState

    internal val bindPharmacyState = MutableStateFlow<BindPharmacyListVo?>(null)
    val bindPharmacy: StateFlow<BindPharmacyListVo?> = bindPharmacyState

    // 问诊套餐资源
    @JvmField
    internal val qrCodeState = MutableStateFlow<ConsultationPackageInfo?>(null)
    val qrCode: StateFlow<ConsultationPackageInfo?> = qrCodeState

    val userInfoState = MutableStateFlow<String?>(null)
    val userInfo = userInfoState

    val consultationState = MutableStateFlow<PharmacyCanUseConsultationTypeVo?>(null)
    val consultation: StateFlow<PharmacyCanUseConsultationTypeVo?> = consultationState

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
    // 是否联系药师（1 是，0 否），提交问诊时写入请求
    var linkPharmacistFlag: Long = 0L
    var topBanner: ArrayList<BannerVo> = arrayListOf()
    var centerBanner: ArrayList<BannerVo> = arrayListOf()

    // /////////////////////////////////////////////////////////////////////////
    // 业务
    // /////////////////////////////////////////////////////////////////////////
    // 问诊套餐资源 -> qrCode
    fun loadBannerList() {
        launchWithLoading({
            repository.getConsultationPackageResource()
        }, MainViewModelCallback(this, 15))
    }

    // 轮播图 -> comboDetail
    fun fetchComboDetail() {
        launchWithLoading({
            repository.getBannerList()
        }, MainViewModelCallback(this, 16))
    }

    fun fetchErpList() {
        launchWithLoading(ErpListLoader(this), MainViewModelCallback(this, 13))
    }

    // 用户信息 -> bannerList，并选定绑定药店
    fun loadPharmacyUserInfo() {
        launchWithLoading({
            requestPharmacyUserInfo()
        }, MainViewModelCallback(this, 17))
    }

    // 我的页：用户信息与套餐
    fun refreshData() {
        loadPharmacyUserInfo()
        loadBannerList()
    }

    fun saveBindPharmacy(vo: BindPharmacyListVo) {
        // The id is persisted before the state changes: the requests its collectors start at once
        // send the stored id as their pharmacyid header.
        AppSetting.putString("user_pharmacy_id", vo.pharmacyId.toString())
        bindPharmacyState.update {
            vo
        }
        // Both values are stored as text through toString(), so readers of these keys must parse
        // pharmacyId back.
        AppSetting.putString("user_pharmacy_id", vo.pharmacyId.toString())
        AppSetting.putString("user_pharmacy_name", vo.pharmacyName.toString())
    }

    fun switchPharmacy() {
        launchWithLoading({
            requestPharmacySwitch()
        }, MainViewModelCallback(this, 14))
    }

    fun showQrCode() {
        launchWithLoading({
            requestQRCode()
        }, MainViewModelCallback(this, 12))
    }

    fun showVisitQrCode() {
        launchWithLoading({
            requestMineVisiteQRCode()
        }, MainViewModelCallback(this, 6))
    }

    /**
     * The result goes through MainViewModelCallback kind 2 (chat, SSE and countdown, or failure).
     */
    fun saveConsultation(consultationRequest: ConsultationRequest) {
        launchWithLoading({
            requestSaveConsultation(consultationRequest)
        }, MainViewModelCallback(this, 2))
    }

    fun rateSave(consultationId: Long, satisfaction: Long, remark: String) {
        launchWithLoading({
            rateSaveRequest(consultationId, satisfaction, remark)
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

    // 版本检查，结果（含失败）都发到 consultationEvents
    fun checkVersion() {
        launchWithLoading({
            fetchVersionInfo()
        }, MainViewModelCallback(this, 8))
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
        requestConsultationPackage(
            if (requestType.value == 1) RequestType.TypeEvent(1) else RequestType.TypeEvent(2)
        )
    }

    /**
     * TypeShow only publishes the package info. TypeEvent also logs in to IM when needed and then
     * submits the pending consultation.
     */
    fun requestConsultationPackage(type: RequestType) {
        viewModelScope.launch {
            try {
                val response = repository.getConsultationPackageDetail()
                handleResponse(
                    response,
                    onSuccess = ConsultationPackageDetailCallback(this@MainViewModel, type, response),
                    onFailure = ConsultationPackageDetailErrorCallback(this@MainViewModel),
                    onError = ConsultationPackageDetailFailureCallback(this@MainViewModel)
                )
            } catch (e: Exception) {
                // Exceptions thrown by the repository call are only logged here. No
                // StartConsultationFailed event reaches the UI in that case.
                DevLog.log("DevLog", e.message)
            }
        }
    }

    /**
     * Logs in to IM with the user sig from the server. loginImResult gets the outcome; a failure is
     * also published on internalEvents (true when no caller waits for the login, i.e. the account
     * must log in again).
     */
    fun loginIm(loginImResult: ((Boolean) -> Unit)? = null) {
        val failed = {
            loginImResult?.invoke(false)
            viewModelScope.launch { internalEvents.emit(loginImResult == null) }
        }
        launchWithLoading(LoginImInfoLoader(this)) { response ->
            handleResponse(
                response,
                onSuccess = { info ->
                    com.cyrorio.pharmacy.imconfig.loginIm(Utils.getApp(), info?.imUserId ?: "", info?.imUserSig ?: "") { success ->
                        if (success) loginImResult?.invoke(true) else failed()
                    }
                },
                onFailure = { _, _ -> failed() },
                onError = { failed() }
            )
        }
    }

    // 取消等待接诊：取消本次问诊后关闭申请页
    fun cancelCountdown() {
        cancelConsultation(consultationId) { requestFinishActivity() }
    }

    // AI 导诊已打开：申请页不再留在其上
    fun clearTop(consultationId: String?, onCleared: () -> Unit) {
        viewModelScope.launch { onCleared() }
    }

    // 结束AI视频问诊，结束后回调（关闭页面）
    fun endVideoChat(consultationId: Long, onEnded: () -> Unit) {
        launchWithLoading({
            PrescriptionRepository().endAi(linkedMapOf("consultationId" to consultationId))
        }, {
            onEnded()
        })
    }

    // 过敏史：所选各项合成一句交给聊天页显示
    fun uploadAllergenHistory(consultationId: Long, allergens: List<String>, onResult: (String?) -> Unit) {
        onResult(allergens.joinToString("、"))
    }

    // 请求完成关闭页面
    fun requestFinishActivity() {
        viewModelScope.launch {
            // emit suspends until every current subscriber has taken the event. Launching it in
            // viewModelScope keeps the caller from waiting, and the event is lost if no one is
            // collecting. Pages listen for FinishSelf on publicEvents.
            events.emit(MainEvent.FinishSelf())
        }
    }

}
