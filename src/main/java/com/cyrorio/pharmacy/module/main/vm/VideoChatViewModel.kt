package com.cyrorio.pharmacy.module.main.vm

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.cyrorio.pharmacy.AppApplication
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.util.log.DevLog
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoChatViewModel : BaseViewModel() {
    
    private val prescriptionRepository by lazy { PrescriptionRepository() }
    
    var consultationId: String? = null

    /**
     * With no replay, a result emitted while no collector is subscribed is dropped, so collectors
     * must subscribe before calling endAi.
     */
    val endAiFlow=MutableSharedFlow<Boolean>()

    fun endAi(){
        launchWithLoading(
            { prescriptionRepository.endAi(consultationId ?: "") },
            { response ->
                if (response.code == 0) {
                    viewModelScope.launch {
                        try {
                            endAiFlow.emit(true)
                        } catch (e: Exception) {
                            DevLog.e("DevLog",e.message)
                        }
                    }
                }else{
                    viewModelScope.launch {
                        try {
                            endAiFlow.emit(false)
                        } catch (e: Exception) {
                            DevLog.e("DevLog",e.message)
                        }
                    }
                }
            }
        )
    }


    /**
     * WorkManager实例
     */
    private val workManager: WorkManagerImpl

    init {
        // 获取WorkManager单例实例
        workManager = WorkManagerImpl.getInstance(AppApplication.instance!!)
    }

    // 这是一个公共的Flow，外部协程可以订阅它
    val workStatusFlow =MutableSharedFlow<Boolean>()

    /**
     * 监听指定任务的WorkManager状态变化
     */
    fun observeWorkStatus(workId: UUID) {
        // observeForever is not tied to any lifecycle, so only SUCCEEDED, FAILED and CANCELLED
        // remove this observer; other states keep it attached.
        workManager.getWorkInfoByIdLiveData(workId).observeForever(object : Observer<WorkInfo?> {

            override fun onChanged(workInfo: WorkInfo?) {
                // A null WorkInfo is ignored and the observer waits for the next change.
                if (workInfo == null) return

                val id = workInfo.id
                when (workInfo.state) {
                    WorkInfo.State.ENQUEUED -> {
                        Log.i(TAG, "任务 $id 已进入队列。")
                    }

                    WorkInfo.State.RUNNING -> {
                        Log.i(TAG, "任务 $id 正在运行。")
                    }

                    WorkInfo.State.SUCCEEDED -> {
                        Log.i(TAG, "任务 $id 成功完成！")
                        // Launched in viewModelScope, so the result is not delivered once the
                        // ViewModel is cleared.
                        viewModelScope.launch {
                            try {
                                workStatusFlow.emit(true)
                            } catch (e: Exception) {
                                DevLog.e("DevLog", e.message)
                            }
                        }
                        // 任务结束后，移除观察，防止内存泄漏
                        workManager.getWorkInfoByIdLiveData(workId).removeObserver(this)
                    }

                    WorkInfo.State.FAILED -> {
                        Log.e(TAG, "任务 $id 失败。")
                        // May be null if the worker set no "error" output.
                        val errorMsg = workInfo.outputData.getString("error")
                        Log.e(TAG, "失败原因: $errorMsg")
                        viewModelScope.launch {
                            try {
                                workStatusFlow.emit(false)
                            } catch (e: Exception) {
                                DevLog.e("DevLog", e.message)
                            }
                        }
                        // 任务结束后，移除观察
                        workManager.getWorkInfoByIdLiveData(workId).removeObserver(this)
                    }

                    WorkInfo.State.BLOCKED -> {
                        Log.w(TAG, "任务 $id 被阻塞，可能在等待网络。")
                    }

                    WorkInfo.State.CANCELLED -> {
                        Log.w(TAG, "任务 $id 已被取消。")
                        viewModelScope.launch {
                            try {
                                workStatusFlow.emit(false)
                            } catch (e: Exception) {
                                DevLog.e("DevLog", e.message)
                            }
                        }
                        // 任务结束后，移除观察
                        workManager.getWorkInfoByIdLiveData(workId).removeObserver(this)
                    }
                }
            }
        })
    }

    companion object {
        private const val TAG = "WorkStatusObserver"
    }
}
