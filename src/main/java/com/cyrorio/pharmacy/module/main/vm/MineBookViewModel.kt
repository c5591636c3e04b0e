/*
 * Loads the user's accompany appointments one page of 10 at a time from MainRepository and
 * publishes each page through appointmentList. The page number is shared state. A refresh resets
 * it to 1, and a load-more increments it before the request. Every failure path during a load-more
 * decrements it again, so the next load-more asks for the same page.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.accompany.AccompanyAppointmentVo
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

class MineBookViewModel : BaseViewModel() {
    private val repository by lazy { MainRepository() }
    val appointmentList = MutableLiveData<List<AccompanyAppointmentVo>?>()
    private val pageSize = 10
    /**
     * Pages start at 1, and pageNum holds the last page requested; for example, after a refresh
     * and two load-mores it is 3.
     */
    private var pageNum = 1

    fun getAppointmentList(fresh:Boolean){
        viewModelScope.launch {
            val result = try {
                if (fresh){
                    dataLiveData.value = true
                    pageNum = 1
                }else{
                    pageNum++
                }
                repository.getAppointmentList(pageSize,pageNum)
            }catch (e:Exception){
                // When the request throws, the error is logged, the loading flag is cleared and
                // the coroutine returns without touching appointmentList.
                DevLog.e("DevLog",e.message)
                dataLiveData.value = false
                if (!fresh) pageNum--
                return@launch
            }
            // An exception thrown while handling the response or inside any callback is only
            // logged.
            try {
                dataLiveData.value = false
                handleResponse(result,{},{ _, data->
                    // An empty first page shows the empty state
                    if (fresh){
                        if (data==null || data.isEmpty()){
                            messageLiveData.value = true
                        }else{
                            messageLiveData.value = false
                        }
                    }else{
                        messageLiveData.value = false
                    }
                    // Only this page's items are posted here, not the pages accumulated so far.
                    appointmentList.value = data
                },{ _, msg ->
                    ToastUtils.showShort(msg)
                    if (!fresh) pageNum--
                    appointmentList.value = null
                },{
                    ToastUtils.showShort("加载失败,请重试")
                    if (!fresh) pageNum--
                    appointmentList.value = null
                })
            }catch (e:Exception){
                DevLog.e("DevLog",e.message)
            }
        }
    }
}
