/*
 * Ends an AI consultation and reports the outcome on endAiFlow, and runs a two-step background
 * upload whose final state is reported on workStatusFlow. endAiConsultation stores the id before
 * endAi reads it, and endAiRequest and endAiError push true or false to the flow. uploadWorkFile
 * chains a file-upload worker before an API worker and watches only the second worker, which
 * WorkManager marks failed or cancelled when the first step fails or is cancelled. Both flows keep
 * no replay, so only collectors already subscribed at emit time get a result.
 */
package com.cyrorio.pharmacy.module.main.vm

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import androidx.work.impl.WorkManagerImpl
import com.cyrorio.pharmacy.AppApplication
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.util.ApiRequestWorker
import com.cyrorio.pharmacy.util.VideoUploadWorker
import com.cyrorio.pharmacy.util.log.DevLog
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoChatViewModel : BaseViewModel() {
    
    /**
     * Created on the first endAi call, not with the ViewModel.
     */
    private val prescriptionRepository by lazy { PrescriptionRepository() }
    
    var consultationId: String? = null

    val endAiFlow=MutableSharedFlow<Boolean>()

    fun endAi(){
        // A null consultationId is sent as an empty string instead of being left out.
        launchWithLoading(
            { prescriptionRepository.endAi(linkedMapOf("consultationId" to (consultationId ?: ""))) },
            VideoChatCallback(this, 0)
        )
    }

    /** Ends the AI consultation [id]; the result arrives on endAiFlow. */
    fun endAiConsultation(id: String) {
        // The field must be set first, because endAi reads it rather than taking a parameter.
        consultationId = id
        endAi()
    }

    // 结束成功
    suspend fun endAiRequest() {
        try {
            // With no replay and no buffer, emit returns at once when nothing collects, and the
            // true is lost.
            endAiFlow.emit(true)
        } catch (e: Exception) {
            DevLog.e("DevLog",e.message)
        }
    }

    // 结束失败
    suspend fun endAiError() {
        try {
            endAiFlow.emit(false)
        } catch (e: Exception) {
            DevLog.e("DevLog",e.message)
        }
    }


    /**
     * WorkManager实例
     */
    val workManager: WorkManagerImpl

    /**
     * The !! throws a NullPointerException if the application instance is still null when the
     * ViewModel is built.
     */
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
        val workInfoLiveData = workManager.getWorkInfoByIdLiveData(workId)
        // observeForever is not tied to a lifecycle, so the observer stays until a SUCCEEDED,
        // FAILED or CANCELLED state removes it. The other states only log.
        workInfoLiveData.observeForever(object : Observer<WorkInfo?> {

            override fun onChanged(workInfo: WorkInfo?) {
                // WorkManager reports null when no work with this id is stored.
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
                        // emit suspends, so it runs in viewModelScope. Once the ViewModel is
                        // cleared, the scope is cancelled and the result is not sent.
                        viewModelScope.launch {
                            try {
                                workStatusFlow.emit(true)
                            } catch (e: Exception) {
                                DevLog.e("DevLog", e.message)
                            }
                        }
                        // 任务结束后，移除观察，防止内存泄漏
                        workInfoLiveData.removeObserver(this)
                    }

                    WorkInfo.State.FAILED -> {
                        Log.e(TAG, "任务 $id 失败。")
                        // The "error" output is only logged and is not passed on through the flow.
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
                        workInfoLiveData.removeObserver(this)
                    }

                    WorkInfo.State.BLOCKED -> {
                        Log.w(TAG, "任务 $id 被阻塞，可能在等待网络。")
                    }

                    // Collectors see cancellation as the same false that a failure sends.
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
                        workInfoLiveData.removeObserver(this)
                    }
                }
            }
        })
    }

    /**
     * Uploads the recording [file] of consultation [id] in the background: the file first, then the AI
     * video record naming it. The outcome of the chain arrives on workStatusFlow. [doctorId] is not sent.
     */
    fun uploadWorkFile(id: String, file: File, doctorId: String) {
        val videoPath = file.absolutePath
        Log.e(
            "upload_trace",
            "startFullBackgroundTask videoPath=$videoPath consultationId=$id"
        )
        // Clears records of all finished work, not only this chain's, before the new chain is
        // queued.
        workManager.pruneWork()
        val inputData = workDataOf(
            "key_video_path" to videoPath,
            "key_initial_id" to id
        )
        // The upload waits for a connected network. The API step has no constraint of its own but
        // cannot start until the upload succeeds.
        val uploadRequest = OneTimeWorkRequest.Builder(VideoUploadWorker::class.java)
            .setInputData(inputData)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        // No input is set here; WorkManager gives this step the upload step's output data as its
        // input.
        val apiRequest = OneTimeWorkRequest.Builder(ApiRequestWorker::class.java).build()
        val workId = apiRequest.id
        workManager.beginWith(uploadRequest)
            .then(apiRequest)
            .enqueue()
        // Observing after enqueue still delivers the current state, because LiveData sends its
        // latest value to a new observer.
        observeWorkStatus(workId)
        Log.d("VideoChatViewModel", "任务链已启动。正在观察任务ID: $workId")
    }

    companion object {
        private const val TAG = "WorkStatusObserver"
    }
}
