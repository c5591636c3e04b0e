/*
 * Reacts to CameraX recording events for the video chat screen. A failed Finalize releases the
 * activity's timer and recording and closes the screen. A successful Finalize resolves the output
 * Uri to a local File, queues it through chatViewModel, and then calls endAi. Start events are
 * only logged.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.util.Log
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import java.io.File

/**
 * 录制事件处理逻辑：录制成功时将输出 Uri 对应的文件交给后台上传任务链
 */
class VideoRecordEventConsumer(private val activity: VideoChatActivity) : Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Finalize -> {
                // Any error code other than ERROR_NONE counts as failure. The timer and recording
                // are cancelled, closed and nulled before finish, so the activity holds no active
                // ones.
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
                        val resolvedPath = uri.path
                        val resolvedFile = if (resolvedPath != null) File(resolvedPath) else null
                        
                        // The Uri's path is used directly as a filesystem path; if no file exists
                        // there, the result is null and the upload is skipped.
                        if (resolvedFile != null && resolvedFile.exists()) {
                            resolvedFile
                        } else {
                            null
                        }
                    }
                    else -> null
                }

                // A null consultationId is sent as an empty string.
                if (finalFile != null && finalFile.exists()) {
                    // 将真实路径交给 WorkManager：先上传视频，再请求接口
                    activity.chatViewModel.uploadWorkFile(activity.chatViewModel.consultationId ?: "", finalFile, "")
                } else {
                    Log.e("VideoChatActivity", "无法从 Uri 获取有效文件，上传任务取消")
                }

                // endAi runs whether or not the upload was queued, but not after a failed
                // recording, which returned earlier.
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
