/*
 * Loads a paged list of chronic patients and runs four single requests: edit, detail, medication
 * history and image upload. The list path sets pageIndex itself and writes patientList,
 * dataLiveData and messageLiveData. The other requests hand their result to a new
 * ChronicManagerCallback built with this model and an integer code.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientReq
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.module.main.vm.MainRepository
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

class ChronicManagerModel : BaseViewModel() {
    private val repository by lazy { MainRepository() }

    private val _patientList = MutableLiveData<List<ChronicPatientVo>?>()
    val patientList: MutableLiveData<List<ChronicPatientVo>?> get() = _patientList

    /**
     * Number of the page last requested; only getChronicManagerList changes it.
     */
    var pageIndex = 1
        private set

    val pageSize = 10

    fun getChronicManagerList(isRefresh: Boolean, unsigned: String, qpStatus: String) {
        // unsigned is the patient name and qpStatus the phone keyword.
        viewModelScope.launch {
            try {
                // A refresh restarts at page 1 and raises the loading flag. A load-more request
                // first bumps the page, so 3 becomes 4.
                if (isRefresh) {
                    dataLiveData.value = true
                    pageIndex = 1
                } else {
                    pageIndex++
                }
                val result = repository.getChronicManagerList(pageSize, pageIndex, mobile = qpStatus, name = unsigned)
                // The loading flag is cleared once the repository returns, before the response is
                // examined.
                dataLiveData.value = false
                // messageLiveData is true only when a refresh returns null or no rows. On failure
                // or error the list becomes null and a load-more page is rolled back, so 4 returns
                // to 3 and the next attempt asks for page 4 again.
                handleResponse(result, onListSuccess = { _, data ->
                    if (isRefresh) {
                        if (data.isNullOrEmpty()) {
                            messageLiveData.value = true
                        } else {
                            messageLiveData.value = false
                        }
                    } else {
                        messageLiveData.value = false
                    }
                    _patientList.value = data
                }, onFailure = { _, _ ->
                    _patientList.value = null
                    if (!isRefresh) pageIndex--
                }, onError = {
                    ToastUtils.showShort("加载失败,请重试")
                    _patientList.value = null
                    if (!isRefresh) pageIndex--
                })
            } catch (e: Exception) {
                // A thrown exception leaves patientList as it was but still undoes a load-more
                // increment.
                DevLog.e("DevLog", e.message)
                if (!isRefresh) pageIndex--
            }
        }
    }

    /** Set true when an archive edit is saved. */
    val errorMessage = MutableLiveData<Boolean?>(null)

    /** Carries the URL of an uploaded ECG image. */
    val toastEvent = SingleLiveEvent<String?>()

    /**
     * This call passes code 4 to the callback; the other requests below use codes 1, 2 and 0.
     */
    fun editPatient(editPatientReq: ChronicPatientReq) {
        launchWithLoading({
            repository.editPatient(editPatientReq)
        }, ChronicManagerCallback(this@ChronicManagerModel, 4)::invoke)
    }

    fun getChronicDetail(id: String) {
        launchWithLoading({
            repository.getChronicDetail(id)
        }, ChronicManagerCallback(this@ChronicManagerModel, 1)::invoke)
    }

    /** A page of medication history rows. */
    @JvmField
    val patientDetail = MutableLiveData<Any?>()

    /** The medication history total. */
    @JvmField
    val medicineHistoryData = MutableLiveData<Any?>()

    /** The archive detail. */
    @JvmField
    val imageUploadResult = MutableLiveData<Any?>()

    /**
     * The repository takes visitCode first, the reverse of this method's parameter order.
     */
    fun getMedicineHistory(type: Int, visitCode: String) {
        launchWithLoading({
            repository.medicineHistory(visitCode, type)
        }, ChronicManagerCallback(this@ChronicManagerModel, 2)::invoke)
    }

    fun uploadImage(bitmap: Bitmap) {
        launchWithLoading({
            repository.uploadPublic(bitmap)
        }, ChronicManagerCallback(this@ChronicManagerModel, 0)::invoke)
    }

}
