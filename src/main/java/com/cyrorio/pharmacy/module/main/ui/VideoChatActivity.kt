/*
 * Runs a simulated video consultation: it plays a remote video from a URL in the launching intent
 * while recording the front camera and microphone to a cache file. Once camera and audio
 * permissions are granted, CameraX binds preview and video capture and starts recording at once.
 * An ExoPlayer reading through a caching data source starts playback after a random delay. When
 * the remote video ends or a successful consultation result arrives, releaseResources pauses
 * playback, closes the recording and cancels the timer, and finalizing the recording triggers the
 * upload through the view model. Two flows, the consultation result and the upload status, set
 * shared flags, and the prescription screen opens only after both succeed, whichever reports
 * second.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.Permission
import com.tencent.qcloud.tuikit.tuicallkit.view.ConfirmExitDialog
import com.trtc.tuikit.common.FullScreenActivity
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.databinding.ActivityVideoChatBinding
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.VideoCacheManager
import com.cyrorio.pharmacy.module.main.vm.VideoChatViewModel
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen activity that reads the string extras "id" (consultation id) and "url" (remote
 * video); if either is missing it shows a toast and calls finish().
 */
class VideoChatActivity : FullScreenActivity() {

    lateinit var binding: ActivityVideoChatBinding


    private var player: ExoPlayer? = null
    /**
     * Assigned inside the camera-provider listener; until then startRecording returns without
     * recording.
     */
    var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Handle of the active recording; releaseResources closes and clears it, which makes CameraX
     * finalize the file and deliver the Finalize event.
     */
    var recording: Recording? = null
    private lateinit var cameraExecutor: ExecutorService
    var timer: CountDownTimer? = null

    private var videoUrl: String = ""
    /**
     * Guards the timer so only one CountDownTimer is created per activity instance, even if
     * playback pauses and resumes.
     */
    private var timerStarted = false

    val chatViewModel: VideoChatViewModel by viewModels()
    val viewModel: MainViewModel by viewModels()

    /**
     * These three flags are shared by the two flow collectors and the recording listener; each
     * path checks the others' flags so the final step runs whichever event arrives last.
     */
    private var consultationSucceeded = false
    private var videoUploaded = false
    private var videoFailed = false

    companion object {
        private const val TAG = "VideoChatActivity"
        /**
         * Pauses the player without releasing it (onDestroy releases it) and closes the recording,
         * which leads to Finalize and the upload; a second call finds recording and timer already
         * null and skips them.
         */
        private fun releaseResources(activity: VideoChatActivity) {
            activity.player?.apply { playWhenReady = false }
            activity.recording?.close()
            activity.recording = null
            activity.timer?.cancel()
            activity.timer = null
        }
    }

    /**
     * Delivered on the main executor; a clean Finalize uploads the file, and an errored one marks
     * the video as failed.
     */
    private val recordingListener = Consumer<VideoRecordEvent> { recordEvent ->
        when (recordEvent) {
            is VideoRecordEvent.Start -> Log.d(TAG, "已开始录制到内部缓存")
            is VideoRecordEvent.Finalize -> {
                if (!recordEvent.hasError()) {
                    val videoFile = recordEvent.outputResults.outputUri.toFile()
                    Log.d(TAG, "录制完成，文件在: ${videoFile.absolutePath}")
                    Log.d(TAG, "录制耗时: ${recordEvent.recordingStats.recordedDurationNanos}纳秒")
                    // The upload's outcome comes back later through workStatusFlow, collected in
                    // onCreate, not through this call.
                    chatViewModel.uploadWorkFile(id = chatViewModel.consultationId!!, videoFile, doctorId = "")
                } else {
                    Log.e(TAG, "录制失败: ${recordEvent.error}")
                    failVideo()
                }
            }
            is VideoRecordEvent.Pause -> {}
            is VideoRecordEvent.Resume -> {}
            is VideoRecordEvent.Status -> {}
            else -> {}
        }
    }

    /**
     * Enabled from construction, so every back press shows the exit dialog instead of closing the
     * screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d(TAG, "Back button pressed, showing exit dialog.")
            showExitDialog()
        }
    }

    /**
     * The positive button only closes the dialog; the negative button asks the view model to end
     * the consultation, and the activity takes no further step itself, leaving any outcome to the
     * flows collected in onCreate.
     */
    fun showExitDialog() {
        val dialog = ConfirmExitDialog.newInstance(
            title = "退出问诊提示",
            message = "确认取消问诊吗？取消后会结束本次问诊，且不会开具处方，如需开具处方可重新发起问诊。"
        )

        dialog.onPositiveClick = {
            //点击了继续问诊
        }
        dialog.onNegativeClick = {
            chatViewModel.endAiConsultation(chatViewModel.consultationId!!)
        }
        dialog.show(supportFragmentManager, "ConfirmExitDialog")
    }

    /**
     * If the consultation has not yet succeeded, only the flag is set; the endAiFlow collector
     * reads it and calls failVideo again once success arrives, so the screen closes with the
     * upload-failure toast either way.
     */
    private fun failVideo() {
        videoFailed = true
        if (consultationSucceeded) {
            LoadingHelper.instance.dismissDialog(this)
            ToastUtils.show("上传视频失败", false)
            finish()
        }
    }

    @SuppressLint("MissingPermission")
    fun startRecording() {
        // Returns quietly when the camera has not been bound yet.
        val videoCapture = this.videoCapture ?: return

        // start new recording
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA).format(System.currentTimeMillis())
        // Millisecond precision in the stamp keeps file names distinct even for recordings started
        // within the same second.
        val filename = "video-chat-recording-$timestamp.mp4"

        // 注意：我们将视频录制到应用的缓存目录，而不是公共的MediaStore。
        val internalCacheDir = File(this.cacheDir, filename)

        // Writing under the app's own cache directory needs no storage permission, only the camera
        // and microphone permissions requested in onCreate.
        val outputOptions = FileOutputOptions.Builder(internalCacheDir).build()

        // Audio recording needs RECORD_AUDIO, which is requested before this path can run; events
        // reach recordingListener on the main thread.
        this.recording = videoCapture.output
            .prepareRecording(this, outputOptions)
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(this), recordingListener)
        Log.d(TAG, "开始录制到内部缓存文件: ${internalCacheDir.absolutePath}")
    }

    @OptIn(UnstableApi::class) @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display on for the whole call.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        timerStarted = false
        chatViewModel.consultationId = intent.getStringExtra("id") ?: ""
        videoUrl = intent.getStringExtra("url") ?: ""

        // finish() only schedules closing; onCreate keeps running, and the isFinishing check below
        // then skips the permission request and therefore all camera and player setup.
        if (videoUrl.isEmpty() || chatViewModel.consultationId.isNullOrEmpty()) {
            ToastUtils.show("数据错误，无法进行视频通话", false)
            finish()
        }

        // Single-thread executor that onDestroy shuts down; it is created before any permission
        // result, so the lateinit is initialized by the time onDestroy runs.
        cameraExecutor = Executors.newSingleThreadExecutor()

        binding.btnHangUp.setOnClickListener {
            showExitDialog()
        }

        // Request permissions
        if (!isFinishing && !isDestroyed) {
            // 录音权限
            XXPermissions.with(this).apply {
                // Camera and microphone are requested together; if either is denied, a toast is
                // shown and nothing is bound or played.
                permission(PermissionLists.getCameraPermission())
            }.permission(Permission.RECORD_AUDIO).request(object : OnPermissionCallback {
                override fun onResult(grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
                    if (deniedList.isNotEmpty()) {
                        Toast.makeText(this@VideoChatActivity, "需要相机和麦克风权限", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Permissions granted, start here.

                    val cameraProviderFuture = ProcessCameraProvider.getInstance(this@VideoChatActivity)
                    // Posting to the preview view queues the camera setup on the main thread, so
                    // it runs after the current layout pass.
                    binding.localCameraView.post {
                        cameraProviderFuture.addListener({
                            // Used to bind the lifecycle of cameras to the lifecycle owner
                            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

                            // 设置为摄像头的图像流源端，FrontCamera 记录
                            val preview = Preview.Builder()
                                .build()
                                .also {
                                    it.setSurfaceProvider(binding.localCameraView.surfaceProvider)
                                }

                            val recorder = Recorder.Builder()
                                .build()
                            val capture = VideoCapture.withOutput(recorder)
                            // Published to the field so startRecording, called just below, can use
                            // this capture.
                            videoCapture = capture

                            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

                            try {
                                // Unbind use cases before rebinding
                                cameraProvider.unbindAll()

                                // Bind use cases to camera
                                cameraProvider.bindToLifecycle(
                                    this@VideoChatActivity, cameraSelector, preview, capture
                                )

                                // Recording starts right after the camera is bound, before the
                                // remote video begins playing. If binding throws, nothing is
                                // recorded and the video is marked as failed.
                                startRecording()
                            } catch (exc: Exception) {
                                // A binding failure marks the video as failed, so a later
                                // successful consultation ends with the upload-failure toast
                                // rather than the prescription screen.
                                Log.e(TAG, "Use case binding failed", exc)
                                failVideo()
                            }

                        }, ContextCompat.getMainExecutor(this@VideoChatActivity))
                    }

                    // 使用带缓存的数据源创建 MediaSourceFactory
                    val upstreamCache = VideoCacheManager.createDataSourceFactory(this@VideoChatActivity)
                    val mediaSourceFactory = DefaultMediaSourceFactory(
                        DefaultDataSource.Factory(this@VideoChatActivity),
                        DefaultExtractorsFactory()
                    ).apply {
                        // This replaces the DefaultDataSource.Factory passed to the constructor,
                        // so media is read through the factory built by VideoCacheManager.
                        setDataSourceFactory(upstreamCache)
                    }
                    player = ExoPlayer.Builder(this@VideoChatActivity)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .build()
                        .also { exoPlayer ->

                            // The remote view shows the player's video; the activity's player field
                            // is assigned by the outer expression once build() returns.
                            exoPlayer.setVideoSurfaceView(binding.remoteVideoView)
                            val mediaItem = MediaItem.fromUri(videoUrl)
                            exoPlayer.setMediaItems(listOf(mediaItem))

                            exoPlayer.addListener(object : Player.Listener {

                                override fun onPlaybackStateChanged(playbackState: Int) {
                                    super.onPlaybackStateChanged(playbackState)
                                    // 当视频播放状态变为 STATE_ENDED 时（整个视频播放完成）
                                    if (playbackState == Player.STATE_ENDED) {
                                        // 1. 挂断通话
                                        Log.d(TAG, "远程视频播放结束，自动挂断。")
                                        // The end of the remote video ends the recording, which
                                        // leads to the upload, and stops the timer, but does not
                                        // close the screen; that waits for the flows.
                                        releaseResources(this@VideoChatActivity)
                                    }
                                }

                                override fun onIsPlayingChanged(isPlaying: Boolean) {
                                    super.onIsPlayingChanged(isPlaying)
                                    if (isPlaying) {
                                        // 2. 仅在计数器从未启动时，在第一次开始播放时启动一次。
                                        if (!this@VideoChatActivity.timerStarted) {
                                            Log.d(TAG, "视频已开始播放，启动计时器。")
                                            // Counts down one hour in one-second ticks and shows
                                            // elapsed time instead of time remaining.
                                            this@VideoChatActivity.timer = object : CountDownTimer(3600 * 1000, 1000) {
                                                override fun onTick(millisUntilFinished: Long) {
                                                    // Integer division truncates: with 3,534,200 ms
                                                    // remaining, 65,800 ms have elapsed, giving 65 s and
                                                    // the label "01:05".
                                                    val elapsedSeconds = (3600 * 1000 - millisUntilFinished) / 1000
                                                    val minutes = elapsedSeconds / 60
                                                    val seconds = elapsedSeconds % 60
                                                    binding.tvTimer.text = String.format(Locale.US, "%02d:%02d", minutes, seconds)
                                                }
                                                override fun onFinish() {
                                                    // Ticks show at most "59:59"; after the full hour
                                                    // the label is set once to this hour-long form.
                                                    binding.tvTimer.text = "01:00:00"
                                                }
                                            }.start()
                                            // 标记计数器已启动，防止后续重复
                                            this@VideoChatActivity.timerStarted = true
                                        }
                                    }
                                }

                            })

                            // The view stays black until the delayed start, hiding the empty
                            // surface.
                            binding.remoteVideoView.setBackgroundColor(Color.BLACK)
                            // Tied to lifecycleScope, so the delayed start is cancelled if the
                            // activity is destroyed during the wait.
                            lifecycleScope.launch {
                                // 随机延时后再开始播放
                                delay(Random.nextLong(1000, 3000))
                                Log.d(TAG, "延时结束，开始播放视频。")
                                // 背景设为透明
                                binding.remoteVideoView.setBackgroundColor(Color.TRANSPARENT)

                                exoPlayer.prepare()
                                // 开始播放
                                exoPlayer.playWhenReady = true
                            }

                        }
                }
            })
        }


        // 问诊结果是异步的，先让计时器停下并开启处方等待动画
        lifecycleScope.launch {
            // Success stops media and recording and shows a waiting dialog; failure dismisses the
            // dialog, shows a toast and closes the screen.
            chatViewModel.endAiFlow.collect {
                consultationSucceeded = it
                if (it) {
                    ToastUtils.show("问诊成功", false)
                    releaseResources(this@VideoChatActivity)
                    binding.viewBgLoading.visibility = View.VISIBLE
                    LoadingHelper.instance.showDialog(this@VideoChatActivity, "等待医生开方中请勿离开...")

                    // If the upload has not reported yet, the workStatusFlow collector takes this
                    // step when it does.
                    if (videoUploaded) {
                        LoadingHelper.instance.dismissDialog(this@VideoChatActivity)
                        val action = "chat"
                        PrescriptionDetailActivity.start(this@VideoChatActivity, chatViewModel.consultationId!!, action)
                        finish()
                    }
                    // A recording that already failed ends the screen here, now that
                    // consultationSucceeded is true.
                    if (videoFailed) failVideo()
                } else {
                    LoadingHelper.instance.dismissDialog(this@VideoChatActivity)
                    ToastUtils.show("问诊失败，请重新问诊", false)
                    finish()
                }
            }
        }
        // 视频文件上传好，则接下来打开处方详情
        lifecycleScope.launch {
            // A successful upload opens the prescription only if the consultation has already
            // succeeded, otherwise it just records the flag; a failed upload closes the screen
            // whatever the consultation state.
            chatViewModel.workStatusFlow.collect {
                videoUploaded = it
                if (it) {
                    if (consultationSucceeded) {
                        LoadingHelper.instance.dismissDialog(this@VideoChatActivity)
                        val action = "chat"
                        PrescriptionDetailActivity.start(this@VideoChatActivity, chatViewModel.consultationId!!, action)
                        finish()
                    }
                } else {
                    LoadingHelper.instance.dismissDialog(this@VideoChatActivity)
                    ToastUtils.show("上传视频失败", false)
                    finish()
                }
            }
        }


        // Now that the callback is enabled by default, just add it.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The player is fully released here, whereas releaseResources only pauses it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放播放器、相机线程和计时器
        player?.release()
        cameraExecutor.shutdown()
        timer?.cancel()
    }

}
