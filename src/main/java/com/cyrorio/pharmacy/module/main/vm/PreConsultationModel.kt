package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.MutableLiveData
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.PreConsultationVo

/**
 * 预问诊列表、详情与删除的 ViewModel。
 */
class PreConsultationModel : BaseViewModel() {

    /**
     * Created on first access and also read by GetPreConsultationListLaunch through
     * repository.value.
     */
    val repository = lazy { MainRepository() }

    val pageSize: Int = 10
    val consultationList = MutableLiveData<List<PreConsultationVo>?>()
    val consultationInfo = MutableLiveData<ConsultationPatientVo?>()

    /**
     * Starts at 1; GetPreConsultationListLaunch resets it on refresh and increments it otherwise.
     */
    var pageNo: Int = 1
    val deleteResult = MutableLiveData<Boolean?>(null)

    fun getPreConsultationInfo(preConsultationId: Long) {
        launchWithLoading(
            { repository.value.getPreConsultationInfo(preConsultationId.toString()) }
        ) { consultationInfo.value = it }
    }

    fun preConsultationDel(req: PreConsultationVo) {
        launchWithLoading(
            { repository.value.preConsultationDel(req.id ?: 0L) }
        ) { deleteResult.value = it }
    }
}
