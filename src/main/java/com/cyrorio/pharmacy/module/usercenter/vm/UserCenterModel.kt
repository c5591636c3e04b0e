package com.cyrorio.pharmacy.module.usercenter.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.home.DoctorConsultationFlagBo
import com.cyrorio.pharmacy.bean.home.PrescriptionBean
import com.cyrorio.pharmacy.bean.home.PrescriptionCount
import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount
import com.cyrorio.pharmacy.bean.mine.PharmacyInvitationListVo
import com.cyrorio.pharmacy.module.login.vm.LoginRepository
import com.cyrorio.pharmacy.module.main.vm.MainRepository
import com.cyrorio.pharmacy.bean.home.CASignVo
import com.cyrorio.pharmacy.module.usercenter.UserAgreementRepository
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UserCenterModel : BaseViewModel() {


    /**
     * Each repository is created lazily on first use and then reused for the life of this view
     * model.
     */
    val repository: UserCenterRepository by lazy { UserCenterRepository() }
    val accountRepository: UserAgreementRepository by lazy { UserAgreementRepository() }
    private val loginRepository by lazy { LoginRepository() }
    private val mainRepository: MainRepository by lazy { MainRepository() }
    /**
     * Paging state for one prescription tab, keyed by amount. The list instance is kept and
     * mutated in place, and that same reference is posted through prescriptionListLiveData, so
     * observers hold a list that later refreshes clear and load-mores extend.
     */
    data class PrescriptionTabState(
        var pageNum: Int,
        var list: MutableList<PrescriptionBean>,
        var isInitialLoad: Boolean
    )
    /**
     * Entries are created only through getPrescriptionTabState, so each distinct amount gets its
     * own page counter, list and first-load flag.
     */
    val prescriptionTabStates = mutableMapOf<Int, PrescriptionTabState>()
    val prescriptionListLiveData = MutableLiveData<Pair<Int, List<PrescriptionBean>>>()
    /**
     * Holds Triple(amount, flag, Pair(first, isEnd)). The middle flag is false when posted before
     * a refresh response is handled and true once a response, failure or error has been processed.
     * The pair's second value is true only when paging has reached the end.
     */
    val prescriptionLoadStateLiveData =
        MutableLiveData<Triple<Int, Boolean, Pair<Boolean, Boolean>>>()

    val toastEvent = SingleLiveEvent<Boolean>()
    /**
     * Mutable flows are internal so the top-level helpers below can emit into them; the UI
     * collects only the read-only views. With the default settings there is no replay or buffer,
     * so a value emitted while nothing collects is dropped.
     */
    internal val caSignEventFlow = MutableSharedFlow<String>()
    val caSignEvents = caSignEventFlow.asSharedFlow()

    internal val signStatusFlow = MutableSharedFlow<Boolean>()
    val signStatusEvents = signStatusFlow.asSharedFlow()

               /**
                * 机构列表
                */
    val invitationListLiveData = MutableLiveData<List<PharmacyInvitationListVo>?>()
               /**
                * pageSize is shared by the invitation list and all prescription tabs. pageNumber
                * tracks only the invitation list; the prescription tabs keep their own page in
                * PrescriptionTabState.
                */
               private  val pageSize=10
               private  var pageNumber=1
    /**
     * Builds a request body from the three labelled fields, sends it through the repository, and
     * hands the result to UserCenterResponseHandler with code 13 while launchWithLoading runs the
     * request.
     */
    fun addFeedback(mobile: String, wechat: String, contents: String) {
        launchWithLoading(
            request = {
                val requestBody = repository.buildRequestBody(
                    "contents" to contents,
                    "mobile" to mobile,
                    "wechat" to wechat,
                )
                repository.addFeedback(requestBody)
            },
            callback = UserCenterResponseHandler(this, 13)
        )
    }

    /**
     * 是否已签署CA协议
     */
    fun caSignAuth() {
        launchWithLoading(
            request = { repository.signAgreement() },
            callback = UserCenterResponseHandler(this, 15)
        )
    }

    /**
     * 查询我的电子自动签章授权
     */
    fun caSignNoVerify() {
        launchWithLoading(
            request = { repository.autoSign() },
            callback = UserCenterResponseHandler(this, 4)
        )
    }

    /**
     * 兼职协议
     */
    fun doctorPartTimeAgreement() {
        launchWithLoading(
            request = { repository.doctorPartTimeAgreement() },
            callback = UserCenterResponseHandler(this, 2)
        )
    }


    /**
     * 查询CA机构信息
     */
    fun getCaDetail() {
        launchWithLoading(
            request = { repository.getCaDetail() },
            callback = UserCenterResponseHandler(this, 12)
        )
    }

    /**
     *  机构列表
     */
    fun getInvationList(loadMode: Boolean) {
     // A true loadMode shows the loading flag and restarts at page 1; false requests the next
     // page. On failure or error after a load-more, the page is stepped back so a retry asks for
     // the same page again. For example, page 3 fails, the counter returns to 2, and the next
     // load-more requests 3 again.
     viewModelScope.launch {
         try {
             //是否第一次进入，
             if (loadMode){
                 // The loading indicator is raised only for a first load, not for load-more.
                 dataLiveData.value=true
                 pageNumber=1
             }else{
                 pageNumber++
             }
           // The page number is updated before this call, so the request always uses the new
           // value.
           val bean=  repository.getInvationList(pageSize, pageNumber)
             dataLiveData.value=false
             // messageLiveData becomes true only on a first load whose list is null or empty. A
             // null or empty load-more page is still posted as is.
             handleResponse(
                 apiResponse = bean,
                 onListSuccess = { _, list ->
                     messageLiveData.value=loadMode&&list.isNullOrEmpty()
                     invitationListLiveData.value =list
                 },
                 onFailure = { _, msg ->
                     if (!loadMode) pageNumber--
                     ToastUtils.showToast(msg,false)
                     invitationListLiveData.value = null

                 },
                 onError = { _ ->
                     if (!loadMode) pageNumber--
                     ToastUtils.showToast("加载失败,请重试",false)
                     invitationListLiveData.value = null

                 }

             )
         } catch (e: Exception) {
             // Exceptions are only logged. Neither pageNumber nor the LiveData values are touched
             // here.
             DevLog.log("DevLog",e.message)
         }
     }

    }
     /**
      * Null arguments are sent as empty strings via orEmpty. Only a success posts a value; failure
      * and error use whatever handleResponse does by default.
      */
     fun getPrescriptionCountForType(type:String?,beginTime: String?,endTime: String?){
         viewModelScope.launch {
             try {
                 val bean= repository.getPrescriptionCountForType(type.orEmpty(),beginTime.orEmpty(),endTime.orEmpty())
                 handleResponse(
                     apiResponse = bean,
                     onSuccess = {
                         prescriptionTypeCountEvent.value=it
                     }
                 )
             } catch (e: Exception) {
                 DevLog.log("DevLog",e.message)
             }
         }
     }

    /**
     * The result goes to a SingleLiveEvent, so each count is delivered once to an active observer.
     */
    fun getPrescriptionCountForUserCenter() {
        viewModelScope.launch {
            try {
                val bean = repository.getPrescriptionCountForUserCenter()
                handleResponse(
                    apiResponse = bean,
                    onSuccess = {
                        prescriptionCountEvent.value = it
                    }
                )
            } catch (e: Exception) {
                DevLog.log("DevLog", e.message)
            }
        }
    }

    /**
     * This reads from mainRepository rather than the user-centre repository. The result is posted
     * to serviceSetEvent.
     */
    fun getServiceSetDetail() {
        viewModelScope.launch {
            try {
                val bean = mainRepository.getServiceSetDetail()
                handleResponse(
                    apiResponse = bean,
                    onSuccess = {
                        serviceSetEvent.value = it
                    }
                )
            } catch (e: Exception) {
                DevLog.log("DevLog", e.message)
            }
        }
    }

    /**
     * The page is reset to 1 synchronously, before the coroutine starts, so a load-more issued
     * right after a refresh builds on page 1.
     */
    fun getPrescriptionListForRefresh(amount: Int, illness:String?, prescriptionOpenTimeBegin: String, prescriptionOpenTimeEnd: String) {
        val tabState = getPrescriptionTabState(amount)
        tabState.pageNum = 1
        viewModelScope.launch {
            try {
                // The full-screen loading flag is shown only on the first load of a tab and is
                // never shown for later refreshes.
                if (tabState.isInitialLoad) {
                    dataLiveData.value = true
                }

                val data = repository.getPrescriptionList(amount, pageSize, tabState.pageNum,illness.orEmpty(),
                    prescriptionOpenTimeBegin,prescriptionOpenTimeEnd)
                dataLiveData.value = false
                tabState.isInitialLoad = false

                // This marks that the request has returned but the response is not yet processed.
                // handleResponse then posts a second state with the middle flag set to true.
                prescriptionLoadStateLiveData.value = Triple(amount, false, Pair(true, false))
                handleResponse(
                    apiResponse = data,
                    onListSuccess = { _, list ->
                        tabState.pageNum = 1

                        tabState.list.clear()
                        list?.let { tabState.list.addAll(it) }

                        prescriptionListLiveData.value = Pair(amount, tabState.list)
                        val isEnd = (list?.size ?: 0) < pageSize
                        prescriptionLoadStateLiveData.value = Triple(amount, true, Pair(true, isEnd))
                    },
                    onFailure = { _, _ ->
                        tabState.list.clear()
                        prescriptionListLiveData.value = Pair(amount, tabState.list)
                        prescriptionLoadStateLiveData.value = Triple(amount, true, Pair(true, false))
                    },
                    onError = { _ ->
                        tabState.list.clear()
                        prescriptionListLiveData.value = Pair(amount, tabState.list)
                        prescriptionLoadStateLiveData.value = Triple(amount, true, Pair(true, false))
                    }
                )
            } catch (e: Exception) {
                DevLog.log("DevLog",e.message)
            }
        }
    }

    /**
     * The page is advanced before launching. Every failure path below steps it back, which keeps
     * pageNum equal to the last page that loaded successfully.
     */
    fun getPrescriptionListByPageForLoadMore(amount: Int, illness: String?, prescriptionOpenTimeBegin: String, prescriptionOpenTimeEnd: String) {
        val tabState = getPrescriptionTabState(amount)
        tabState.pageNum++
        viewModelScope.launch {
            try {
                val data = repository.getPrescriptionList(amount, pageSize, tabState.pageNum, illness.orEmpty(),
                    prescriptionOpenTimeBegin, prescriptionOpenTimeEnd)
                // End of data is judged against the server total: pageNum * pageSize >= total
                // (the rows loaded so far). With pageNum 2, pageSize 10 and total 25, 20 >= 25 is
                // false, so more can load; with total 20 it is true. A null total counts as 0, which always ends
                // paging. An empty page leaves the list untouched but still updates the load
                // state.
                handleResponse(
                    apiResponse = data,
                    onListSuccess = { total, list ->
                        if (!list.isNullOrEmpty()) {
                            // Rows are appended to the tab's existing list and the same list
                            // reference is posted again.
                            tabState.list.addAll(list)
                            prescriptionListLiveData.value = Pair(amount, tabState.list)
                        }
                        val isEnd = tabState.pageNum * pageSize >= (total ?: 0)
                        prescriptionLoadStateLiveData.value = Triple(amount, true, Pair(true, isEnd))
                    },
                    onFailure = { _, _ ->
                        // 加载失败时回退页码
                        tabState.pageNum--
                        prescriptionLoadStateLiveData.value = Triple(amount, true, Pair(true, false))
                    },
                    onError = { _ ->
                        tabState.pageNum--
                        prescriptionLoadStateLiveData.value = Triple(amount, true, Pair(true, false))
                    }
                )
            } catch (e: Exception) {
                DevLog.log("DevLog", e.message)
                // An exception from the request also rolls back the page and reports a non-end
                // state, the same as a failed response.
                tabState.pageNum--
                prescriptionLoadStateLiveData.value = Triple(amount, true, Pair(true, false))
            }
        }
    }

    /**
     * 获取实名认证加密链接
     */
    fun getRealNameUrl() {
        // Passes the real-name link request to UserCenterResponseHandler with code 3.
        launchWithLoading(
            request = { repository.realNameAuth() },
            callback = UserCenterResponseHandler(this, 3)
        )
    }

    /**
     * The first access for an amount creates a state with page 1, an empty list and isInitialLoad
     * true. Later calls return the same object, so changes persist across refreshes.
     */
    fun getPrescriptionTabState(amount: Int): PrescriptionTabState {
        return prescriptionTabStates.getOrPut(amount) {
            PrescriptionTabState(
                pageNum = 1, list = ArrayList(),
                isInitialLoad = true
            )
        }
    }

    fun logout() {
        // Logout goes through loginRepository and uses handler code 0.
        launchWithLoading(
            request = { loginRepository.logout() },
            callback = UserCenterResponseHandler(this, 0)
        )
    }

    /**
     * The file name embeds the current time in milliseconds. The bitmap is turned into a multipart
     * part inside the request block, so the conversion runs within launchWithLoading.
     */
    fun uploadImage(image: Bitmap) {
        launchWithLoading(
            request = {
                val fileName = "upload_${System.currentTimeMillis()}.jpg"
                val bodyPart = createMultipartBodyPartFromBitmap(image, fileName)
                repository.uploadSignFile(bodyPart)
            },
            callback = UserCenterResponseHandler(this, 11)
        )
    }




    /**
     * 获取首页工作台待办数量的事件
     */
     val prescriptionCountEvent = SingleLiveEvent<PrescriptionCount>()
    /**
     * 获取首页服务设置状态
     */
    val serviceSetEvent = SingleLiveEvent<DoctorConsultationFlagBo>()
    /**
     * 获取首页分类数据的事件
     */
    val prescriptionTypeCountEvent = SingleLiveEvent<PrescriptionTypeCount>()
    val caSignSuccessLiveData = SingleLiveEvent<Boolean?>()
    val caSignInfoLiveData = SingleLiveEvent<CASignVo?>()
     data class UserAgreementBean(val url: String? = null)
}

/** 把 CA 相关接口返回的链接交给页面（UserCenterResponseHandler 6-9） */
private suspend fun emitCaSignUrl(model: UserCenterModel, url: String) {
    // Any exception thrown while emitting is logged and swallowed, so a failed emission never
    // reaches the caller.
    try {
        model.caSignEventFlow.emit(url)
    } catch (e: Exception) {
        DevLog.log("DevLog", e.message)
    }
}

/**
 * All four wrappers emit into the same caSignEventFlow. A collector receives only the URL string
 * and cannot tell from the flow which request produced it.
 */
internal suspend fun caSignNoVerifyLaunch(model: UserCenterModel, url: String) = emitCaSignUrl(model, url)

internal suspend fun caSignAuthLaunch(model: UserCenterModel, url: String) = emitCaSignUrl(model, url)

internal suspend fun doctorPartTimeAgreementLaunch(model: UserCenterModel, url: String) = emitCaSignUrl(model, url)

internal suspend fun getRealNameUrlLaunch(model: UserCenterModel, url: String) = emitCaSignUrl(model, url)

/** 签名图片上传成功（UserCenterResponseHandler 14） */
internal suspend fun uploadImageLaunch(model: UserCenterModel) {
    // Only true is ever emitted here. Because the flow keeps no replay, a collector that
    // subscribes after the upload misses this signal.
    try {
        model.signStatusFlow.emit(true)
    } catch (e: Exception) {
        DevLog.log("DevLog", e.message)
    }
}
