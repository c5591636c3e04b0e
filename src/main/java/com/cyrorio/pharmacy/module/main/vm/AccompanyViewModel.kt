/*
 * Loads a paged Accompany list, fetches one entry's detail and submits an appointment, each
 * through a lazily created MainRepository. The list call runs in viewModelScope, tracks the page
 * in pageNum, and routes the reply through handleResponse into accompanyList and messageLiveData.
 * Detail and appointment go through launchWithLoading with an AccompanyResponseHandler that is
 * told which request it serves.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.accompany.AddMineBookReq
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

class AccompanyViewModel : BaseViewModel() {

    private val repository: MainRepository by lazy {
        MainRepository()
    }

    /**
     * Nullable because every failed list request sets it to null.
     */
    val accompanyList = MutableLiveData<List<AccompanyVo>?>()
    val appointmentResult = MutableLiveData<Any>()


    private val pageSize = 10
    /**
     * Pages start at 1. After pages 1 to 3 have loaded it is 3, so a load-more asks for 4; if that
     * request fails it goes back to 3, and the next load-more asks for 4 again.
     */
    private var pageNum = 1

    val loadingState = MutableLiveData<Any?>(null)


    /**
     * 获取陪诊列表
     */
    fun getAccompanyList(refresh: Boolean) {
        viewModelScope.launch {
            try {
                if (refresh) {
                    // 刷新
                    dataLiveData.value = true
                    // Refresh resets to page 1 before the request, and load-more increments first,
                    // so pageNum holds the page last requested; a failed load-more steps it back.
                    pageNum = 1
                } else {
                    // 加载更多
                    pageNum++
                }
                val response = repository.getAccompanyList(pageSize, pageNum)
                dataLiveData.value = false
                handleResponse(response,
                    {},
                    { _, data ->
                        if (refresh) {
                            // 刷新
                            if (data.isNullOrEmpty()) {
                                // Set true only when a refresh returns null or an empty list; a
                                // load-more never sets it true, even when its page is empty.
                                messageLiveData.value = true
                            } else {
                                messageLiveData.value = false
                            }
                        } else {
                            messageLiveData.value = false
                        }
                        // Holds only the page just loaded, not all pages merged together.
                        accompanyList.value = data


                    },
                    { _, message ->
                        ToastUtils.showShort(message)
                        if (!refresh) pageNum--
                        accompanyList.value = null
                    },
                    { _ ->
                        ToastUtils.showShort("加载失败,请重试")
                        if (!refresh) pageNum--
                        accompanyList.value = null
                    })
            } catch (e: Exception) {
                if (!refresh) pageNum--
                DevLog.e("DevLog", e.message)
            }
        }
    }

    /**
     * 获取陪诊详情
     */
    fun getAccompanyDetail(id: String?) {
        launchWithLoading<AccompanyVo>(
            request = {
                repository.getAccompanyDetail(id)
            },
            callback = AccompanyResponseHandler(this, 0)
        )
    }

    /**
     * 预约
     */
    fun addAppointment(req: AddMineBookReq) {
        launchWithLoading<Boolean>(
            request = {
                repository.addAppointment(req)
            },
            callback = AccompanyResponseHandler(this, 1)
        )

    }
}
