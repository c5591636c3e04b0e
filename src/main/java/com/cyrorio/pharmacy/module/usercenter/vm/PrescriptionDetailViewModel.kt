/*
 * A ViewModel that loads IM login info and pharmacist call data. It also polls the pharmacist call
 * status and publishes it through a StateFlow. Both repositories are built lazily on first access.
 * At most one polling job runs at a time. It stops when it is replaced or when viewModelScope is
 * cancelled.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import androidx.compose.foundation.lazy.grid.d
import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.CallPharmacistBean
import com.cyrorio.pharmacy.bean.home.IMLoginInfoVo
import com.cyrorio.pharmacy.bean.home.VideoCallBean
import com.cyrorio.pharmacy.module.main.vm.MainRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PrescriptionDetailViewModel : BaseViewModel() {
    /**
     * This is a separate instance from the repository's companion lazyDelegate, created the first
     * time repository is read.
     */
    private val repositoryDelegate = lazy(::PrescriptionDetailRepository)
    val repository: PrescriptionDetailRepository  by repositoryDelegate

    private val mainRepositoryDelegate = lazy(::MainRepository)
    val mainRepository: MainRepository  by mainRepositoryDelegate

    @JvmField
    val mutableState = MutableStateFlow<CallPharmacistBean?>(null)
   val state: StateFlow<CallPharmacistBean?> = mutableState

    fun fetchLoginImInfo(loginImResult: (IMLoginInfoVo) -> Unit) {
        // The it?.let call means loginImResult runs only when the response data is non-null.
        launchWithLoading(request = {
            mainRepository.getLoginImInfo()
        }, callback = { apiResponse ->
            handleResponse(apiResponse, { it?.let(loginImResult) })
        })
    }

    /**
     * Fetches the IM login info and logs into IM; callback gets whether the login worked.
     */
    fun request(callback: (Boolean) -> Unit) {
        launchWithLoading({ mainRepository.getLoginImInfo() }, d(24, this, callback))
    }

    //获取远程链接数据
    suspend fun fetchPharmacistVideoCall(videoCallId: Long): ApiResponse<VideoCallBean> {
        // Unlike the other requests here, this one has no loading wrapper or response handling, so
        // the caller must run it in a coroutine and check the response.
        return repository.getPharmacistVideoCall(videoCallId)
    }

    // 轮询任务
    private var pollJob: Job? = null
    //轮询 获取去医生端口 信息
    // 开始轮询 获取医生状态
    fun startPollingPharmacistCallShow(consultationsId: Long) {
        // Cancelling first keeps two loops from polling the same or different consultations at
        // once.
        pollJob?.cancel() // 先取消旧的
        pollJob = viewModelScope.launch {
            // isActive turns false once the job is cancelled. The delay below also throws on
            // cancellation, so the loop ends either way.
            while (isActive) {
                val response = repository.getPharmacistCallShow(consultationsId)
                // 统一处理响应
                handleResponse(response, { data ->
                    mutableState.value = data
                })

                // The wait starts after each request finishes. The first request fires
                // immediately, and later ones are spaced by the request time plus 10000 ms.
                delay(10000L) // 10秒轮询
            }
        }
    }
}
