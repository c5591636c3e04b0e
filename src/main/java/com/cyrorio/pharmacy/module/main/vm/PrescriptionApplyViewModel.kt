/*
 * Loads the data behind a prescription application screen through a lazily created repository and
 * hands results to the screen by two routes: the patient search result is held in LiveData, and
 * the other results are sent as one-shot SingleLiveEvent values. Pharmacy config and image upload
 * go through launchWithLoading with a PrescriptionApplyCallback built from this ViewModel and a
 * number (1 or 0). The other requests launch in viewModelScope and pass the result to
 * handleResponse. Any exception in those requests is only logged, so observers get no event for
 * it.
 */
package com.cyrorio.pharmacy.module.main.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.PharmacyConfigVo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.WestMdeMaxReq
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

/**
 * @description 处方订单-申请页面ViewModel
 */
class PrescriptionApplyViewModel : BaseViewModel() {

    private val repository by lazy {
        PrescriptionRepository()
    }


    private val _patientListLive = MutableLiveData<List<ConsultationPatientVo>>()
    val patientListLive: MutableLiveData<List<ConsultationPatientVo>> = _patientListLive

    /**
     * 药房配置
     */
    val pharmacyConfigEvent = SingleLiveEvent<PharmacyConfigVo>()

    val consultationRecordEvent = SingleLiveEvent<ConsultationPatientVo>()

    /** 图片上传成功 */
    val uploadResultEvent = SingleLiveEvent<String>()

    /**
     * The first value is the tabIndex passed to getWesternMedicine, so an observer can tell which
     * tab asked for this result.
     */
    val westernMedicineEvent = SingleLiveEvent<Pair<Int, WesternMedicineVo>>()

    val maxBuyCountEvent = SingleLiveEvent<Int>()

    /** 获取药房设置内容 */
    fun getPharmacyConfig() {
        launchWithLoading(request = {
            repository.getPharmacyConfig()
        }, callback = PrescriptionApplyCallback(this, 1))
    }

    fun uploadImage(bitmap: Bitmap) {
        launchWithLoading(request = {
            repository.uploadPrivate(bitmap)
        }, callback = PrescriptionApplyCallback(this, 0))
    }

    fun getMaxBuyCount(req: WestMdeMaxReq) {
        viewModelScope.launch {
            try {
                val result = repository.getMaxBuyCount(req)
                handleResponse(result, {
                    maxBuyCountEvent.value = it
                })
            } catch (e: Exception) {
                // If the request throws, maxBuyCountEvent is not set and the observer gets
                // nothing.
                DevLog.d("DevLog", e.message)
            }
        }
    }

    /**
     * 获取药物信息
     * @param keyword 搜索关键字
     */
    fun getWesternMedicine(keyword: String, commissionAll: Int, tabIndex: Int) {
        viewModelScope.launch {
            try {
                val result = repository.getWesternMedicine(keyword, commissionAll)
                handleResponse(result, {
                    // A null result is dropped, so a search that returns nothing sends no event.
                    if (it != null) {
                        // For example, tabIndex 2 sends Pair(2, result).
                        westernMedicineEvent.value = Pair(tabIndex, it)
                    }
                })
            } catch (e: Exception) {
                DevLog.d("DevLog", e.message)
            }
        }
    }

    fun searchNamePatient(patientName: String) {
        viewModelScope.launch {
            try {
                // The patient name is sent as the only entry in a map, under the key
                // "patientName".
                val result = repository.searchNamePatient(linkedMapOf("patientName" to patientName))
                handleResponse(result,
                    {
                        _patientListLive.value = it
                    },
                    onError = {
                        _patientListLive.value = emptyList()
                    })
            } catch (e: Exception) {
                DevLog.d("DevLog", e.message)
            }
        }
    }

    fun searchPatientConsultationRecord(patientId: Long) {
        viewModelScope.launch {
            try {
                val result = repository.searchPatientConsultationRecord(patientId)
                handleResponse(result, {
                    consultationRecordEvent.value = it
                })
            } catch (e: Exception) {
                DevLog.d("DevLog", e.message)
            }
        }
    }
}
