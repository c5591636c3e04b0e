/*
 * Loads prescriptions for import. One call puts a single detail into preDetail. The other puts a
 * keyword-filtered list into prescriptionList, one page at a time. Both calls go through a
 * PrescriptionRepository that is created on first use. pageNum is kept between list calls, so
 * refresh and load-more must go through the same instance.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.home.ChineseMedicinePrescriptionVo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

class ImportPrescriptionModel :BaseViewModel(){

    /**
     * Lazy, so the repository is built only when a request first reads repository.value.
     */
    val repository:Lazy<PrescriptionRepository> = lazy {
        PrescriptionRepository()
    }

    private val pageSize = 10

     val prescriptionList=MutableLiveData<List<ChineseMedicinePrescriptionVo>?>()

    /**
     * Page number of the latest list request; it steps back by one when a load-more fails.
     */
    private var pageNum = 1
     val preDetail=MutableLiveData<ConsultationPatientVo?>()

    //获取导入处方详情
    fun getImportPreDetail(detailId:Long) {
        launchWithLoading(
            request = {
                //请求接口
                repository.value.getImportPreDetail(detailId)
            },
            callback = {
                //返回数据
                handleResponse(it, onSuccess = { data -> preDetail.value = data })
            }
        )

    }

    //导入列表

    fun getImportPreList(refresh: Boolean,keyWord: String){
        viewModelScope.launch {
            try {
                if (refresh) {
                    // 判断是刷新还是加载更多
                    dataLiveData.value=true
                    pageNum = 1
                } else {
                    // Load-more moves to the next page before fetching, so each call asks for the
                    // page after the last one loaded.
                    pageNum++
                }
                val response = repository.value.getImportPreList(pageSize, pageNum,keyWord)
                // Cleared as soon as the request returns, before the response is handled.
                dataLiveData.value=false
                // On failure or error, a load-more undoes its pageNum++, so the next load-more
                // asks for the same page again; for example, if page 3 fails, pageNum returns to
                // 2.
                handleResponse(
                    apiResponse = response,
                    onListSuccess = { success, data ->
                        if(refresh){
                            // messageLiveData is true only for a refresh that returns null or an
                            // empty list; a load-more always sets it false, even when its page is
                            // empty.
                            if(data.isNullOrEmpty()){
                                messageLiveData.value=true
                            }else{
                                messageLiveData.value=false
                            }
                        }else{
                            messageLiveData.value=false
                        }
                        prescriptionList.value=data
                    },
                    onFailure = { errMsg, data ->
                        if (!refresh) pageNum--
                        prescriptionList.value=null
                    },
                    onError = { e ->
                        ToastUtils.showShort("加载失败,请重试") // 显示错误信息
                        if (!refresh) pageNum--
                        prescriptionList.value=null
                    }
                )
            }catch (e:Exception){
                // An exception thrown here is logged, and prescriptionList is not updated.
                if (!refresh) pageNum--
                DevLog.e("DevLog",e.message)
            }
        }

    }
}
