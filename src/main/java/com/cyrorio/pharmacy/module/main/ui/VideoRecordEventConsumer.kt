package com.cyrorio.pharmacy.module.main.ui

import android.util.Log
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.cyrorio.pharmacy.util.ApiRequestWorker
import com.cyrorio.pharmacy.util.VideoUploadWorker
import java.io.File

/**
 * 录制事件处理逻辑：录制成功时将输出 Uri 对应的文件交给后台上传任务链
 */
class VideoRecordEventConsumer(private val activity: VideoChatActivity) : Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Finalize -> {
                // On failure the timer and recording are released before finish(), and no upload
                // is queued.
                if (event.error != VideoRecordEvent.Finalize.ERROR_NONE) {
                    activity.timer?.cancel()
                    activity.timer = null
                    activity.recording?.close()
                    activity.recording = null
                    Log.e("VideoChatActivity", "录制失败: ${event.error}")
                    activity.finish()
                    return
                }

                val uri = event.outputResults.outputUri
                Log.d("VideoChatActivity", "录制成功，输出 Uri: $uri")

                // 从输出 Uri 获取 File
                val finalFile: File? = when (uri.scheme) {
                    "file" -> {
                        val path = uri.path
                        if (path != null) File(path) else null
                    }
                    // 如果是 content 协议，尝试把 Uri 的路径当作实际文件
                    "content" -> {
                        // For content Uris, the Uri path is used only if a file really exists
                        // there. Otherwise the upload is skipped.
                        val resolvedPath = uri.path
                        val resolvedFile = if (resolvedPath != null) File(resolvedPath) else null
                        
                        if (resolvedFile != null && resolvedFile.exists()) {
                            resolvedFile
                        } else {
                            null
                        }
                    }
                    else -> null
                }

                if (finalFile != null && finalFile.exists()) {
                    // 将真实路径交给 WorkManager：先上传视频，再请求接口
                    val viewModel = activity.chatViewModel
                    val videoPath = finalFile.absolutePath
                    Log.e(
                        "upload_trace",
                        "startFullBackgroundTask videoPath=$videoPath consultationId=${viewModel.consultationId}"
                    )
                    val workManager = viewModel.workManager
                    // Finished work records are cleared before the new chain is enqueued. Pending
                    // work is left in place.
                    workManager.pruneWork()
                    val inputData = workDataOf(
                        "key_video_path" to videoPath,
                        "key_initial_id" to viewModel.consultationId
                    )
                    // The upload waits for a network connection. The API request runs only after
                    // the upload succeeds, because a failed step fails the steps chained after it.
                    val uploadRequest = OneTimeWorkRequest.Builder(VideoUploadWorker::class.java)
                        .setInputData(inputData)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()
                    val apiRequest = OneTimeWorkRequest.Builder(ApiRequestWorker::class.java).build()
                    // The observed id belongs to the last step, so its status reflects the outcome
                    // of the whole chain.
                    val workId = apiRequest.id
                    workManager.beginWith(uploadRequest)
                        .then(apiRequest)
                        .enqueue()
                    viewModel.observeWorkStatus(workId)
                    Log.d("VideoChatViewModel", "任务链已启动。正在观察任务ID: $workId")
                } else {
                    Log.e("VideoChatActivity", "无法从 Uri 获取有效文件，上传任务取消")
                }

                // endAi runs whether or not an upload was queued.
                activity.chatViewModel.endAi()
            }

            is VideoRecordEvent.Start -> {
                Log.d("VideoChatActivity", "录制已开始")
            }

            else -> { /* 其他事件不处理 */
            }
        }
    }
}
