/*
 * Sets up the front camera for a video chat in two stages run by this same class. Kind 0 registers
 * a kind-1 copy of itself on the camera-provider future, to run on the main thread once the
 * provider is ready. Kind 1 builds a preview into localCameraView and an HD VideoCapture, stores
 * the capture on the activity, binds both to the activity's lifecycle, and then starts recording.
 * activity.startRecording depends on activity.videoCapture being assigned here first.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture

class VideoChatCameraRunnable(
    private val future: ListenableFuture<*>,
    private val activity: VideoChatActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The main executor makes the kind-1 setup run on the UI thread, where views and
                // lifecycle binding are accessed.
                future.addListener(
                    VideoChatCameraRunnable(future, activity, 1),
                    ContextCompat.getMainExecutor(activity)
                )
            }
            else -> {
                // When this runs as the kind-0 listener, the future has already completed, so get
                // returns without blocking.
                val cameraProvider = future.get() as ProcessCameraProvider

                // 2. 构建预览用例 (直接输出到 PreviewView)
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(activity.binding.localCameraView.surfaceProvider)
                }

                // 3. 构建录制器（固定码率 3145728）
                val recorder = Recorder.Builder()
                    .setQualitySelector(QualitySelector.from(Quality.HD))
                    .setTargetVideoEncodingBitRate(3145728)
                    .build()

                // 4. 初始化 VideoCapture
                activity.videoCapture = VideoCapture.withOutput(recorder)

                // 组合预览、录制用例与视口
                val viewPort = activity.binding.localCameraView.viewPort
                // Sharing the PreviewView's viewPort gives preview and recording the same crop.
                // viewPort must be non-null here, which requires the view to be attached.
                val useCaseGroup = UseCaseGroup.Builder()
                    .addUseCase(preview)
                    .addUseCase(activity.videoCapture!!)
                    .setViewPort(viewPort!!)
                    .build()

                val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

                try {
                    // Clears earlier bindings first, so running this setup again rebinds cleanly
                    // instead of adding to use cases that are already bound.
                    cameraProvider.unbindAll()
                    // 解绑后重新绑定到生命周期
                    cameraProvider.bindToLifecycle(
                        activity,
                        cameraSelector,
                        useCaseGroup
                    )

                    // 启动录制
                    activity.startRecording()
                } catch (e: Exception) {
                    // A binding failure is only logged: recording does not start and the screen
                    // stays open.
                    Log.e("VideoChatActivity", "用例绑定失败", e)
                }
            }
        }
    }
}
