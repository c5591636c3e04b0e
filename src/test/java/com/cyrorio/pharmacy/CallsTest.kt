package com.cyrorio.pharmacy

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.PharmacyBackend
import com.cyrorio.pharmacy.module.main.ui.VideoChatActivity
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetworkInfo
import android.net.Uri
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.camera.video.AudioStats
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.RecordingStats
import androidx.camera.video.VideoRecordEvent
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity
import com.tencent.qcloud.tuikit.tuicallkit.view.ConfirmExitDialog
import java.io.File
import androidx.lifecycle.lifecycleScope
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** V1, V2, V4: the video consultation with the doctor, the call-state fan-out, the AI video consultation. */
@RunWith(AppRunner::class)
class CallsTest {
    private lateinit var backend: PharmacyBackend
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Tells the network callbacks registered by then that the device is online. */
    private var online: () -> Unit = {}

    /** Waits for [done] while the device stays online. */
    private fun whileOnline(done: () -> Boolean) = waitUntil(40_000) { online(); done() }

    @Before
    fun setUp() {
        backend = startBackend()
        signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theVideoConsultationLogsIntoImFirstCallsTheDoctorInItsRoomAndWaitsWhenHeHangsUp() {
        // IM is not logged in yet: the call engine waits for the login the form's view model makes
        val form = Robolectric.buildActivity(PrescriptionApplyActivity::class.java).setup().get()
        form.mainViewModel.consultationId = 5001L
        var room: String? = null
        val roomObserver = object : TUICallObserver() {
            override fun onCallEnd(callId: String?, mediaType: TUICallDefine.MediaType?, reason: TUICallDefine.CallEndReason?,
                                   userId: String?, totalTime: Long, info: TUICallDefine.CallObserverExtraInfo?) { room = info?.roomId?.strRoomId }
        }
        TUICallEngine.createInstance(app).addObserver(roomObserver)
        try {
            val event = MainViewModel.MainEvent.StartVideoConsultation("doctor_3001", 5001L)
            // one attempt at a time: the second comes while the first waits for the IM login
            form.lifecycleScope.launch { repeat(2) { form.mainViewModel.events.emit(event) } }
            passTime(100)
            assertEquals("正在连接中，请稍候", ShadowToast.getTextOfLatestToast())
            waitUntil { CallManager.instance.callState.scene == TUICallDefine.Scene.SINGLE_CALL }
            assertEquals("20001", TUILogin.getLoginUser())

            // the doctor answers, then ends the call: the consultation goes on and the form stays
            val engine = TUICallEngine.createInstance(app)
            engine.onRemoteAccept("doctor_3001")
            engine.onRemoteHangup("doctor_3001")
            passTime(2500)
            assertEquals("5001", room)
            assertTrue(backend.requests.none { it.contains("consultation/cancel") })
            assertFalse(form.isFinishing)
        } finally {
            TUICallEngine.createInstance(app).removeObserver(roomObserver)
        }
    }

    @Test
    fun callsBeginningAndEndingReachEveryRegisteredListener() {
        val seen = ArrayList<String>()
        val listeners = (1..2).map { n ->
            object : AppCallStateObserver.CallStateListener {
                override fun onCallBegin(event: CallManager.CallBeginEvent) { seen += "begin$n" }
                override fun onCallEnd(event: CallManager.CallEndEvent) { seen += "end$n ${event.reason}" }
            }
        }
        AppCallStateObserver.callStateListeners.addAll(listeners)
        try {
            TUILogin.login(app, 0, "20001", backend.accounts.userSig("20001"), null)
            val engine = TUICallEngine.createInstance(app)
            engine.init(0, "20001", TUILogin.getUserSig(), null)
            TUICallKit.createInstance(app).calls(listOf("doctor_3001"), TUICallDefine.MediaType.Video, TUICallDefine.CallParams(), null)
            engine.onRemoteAccept("doctor_3001")
            engine.onRemoteHangup("doctor_3001")
            passTime(100)
            assertEquals(listOf("begin1", "begin2", "end1 HANGUP", "end2 HANGUP"), seen)
        } finally {
            AppCallStateObserver.callStateListeners.removeAll(listeners)
        }
    }

    private fun videoUrl() = backend.url("ai/video/tcm-1.mp4")

    /**
     * The AI consultation screen as the form opens it (consultation id and the AI doctor's video), camera and mic allowed.
     * Robolectric has no camera, so binding fails; with [cameraBound] the screen is then taken as bound, and
     * [recordingFinished] feeds its recording.
     */
    private fun aiConsultation(id: String, cameraBound: Boolean = true): VideoChatActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the device is online (WorkManager's network constraint reads the active network's capabilities), and the
        // app runs in its default process (Robolectric leaves the process name unset; WorkManager runs work only there)
        // (WorkManager keeps the application of the first test that started it, so its context is set up)
        val host = androidx.work.impl.WorkManagerImpl.getInstance(app).applicationContext
        host.applicationInfo.processName = host.packageName
        val connectivity = host.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        online = { shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) } }
        val intent = Intent(app, VideoChatActivity::class.java).putExtra("id", id).putExtra("url", videoUrl())
        val a = Robolectric.buildActivity(VideoChatActivity::class.java, intent).setup().get()
        if (cameraBound) {
            val failed = VideoChatActivity::class.java.getDeclaredField("videoFailed").apply { isAccessible = true }
            waitUntil { failed.getBoolean(a) }
            failed.setBoolean(a, false)
        }
        return a
    }

    /**
     * Robolectric has no camera, so binding the capture fails and nothing records: the recording step is fed a
     * finished recording, as CameraX would hand it to the screen's listener.
     */
    @Suppress("UNCHECKED_CAST", "RestrictedApi")
    private fun recordingFinished(a: VideoChatActivity): File {
        val file = File(a.cacheDir, "video-chat-recording-test.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val listener = VideoChatActivity::class.java.getDeclaredField("recordingListener").apply { isAccessible = true }.get(a)
            as androidx.core.util.Consumer<VideoRecordEvent>
        // CameraX builds these events itself (package-private factories)
        fun make(type: Class<*>, name: String, vararg args: Any?): Any = type.declaredMethods
            .first { it.name == name && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(null, *args)!!
        val audio = make(AudioStats::class.java, "of", AudioStats.AUDIO_STATE_ACTIVE, null, 0.0, 0L)
        val stats = make(RecordingStats::class.java, "of", 2_000_000_000L, file.length(), audio)
        val results = make(OutputResults::class.java, "of", Uri.fromFile(file))
        listener.accept(make(VideoRecordEvent::class.java, "finalize", FileOutputOptions.Builder(file).build(), stats, results) as VideoRecordEvent)
        return file
    }

    private fun hangUp(a: VideoChatActivity) {
        a.binding.btnHangUp.performClick()
        passTime()
        val dialog = a.supportFragmentManager.findFragmentByTag("ConfirmExitDialog") as ConfirmExitDialog
        assertTrue(screenTexts(windowsOf(a)).contains("退出问诊提示"))
        assertTrue(dialog.isAdded)
        viewWithText("退出问诊").performClick()
    }

    @Test
    fun theAiConsultationPlaysTheDoctorUploadsTheRecordingAndOpensThePrescription() {
        val a = aiConsultation("5001")
        // the doctor's video plays (the timer runs) and its end stops the timer and the recording
        waitUntil { a.timer != null }
        waitUntil { a.binding.tvTimer.text != "00:00" }
        waitUntil(40_000) { a.timer == null }
        val file = recordingFinished(a)
        val row = backend.rows("consultations").first { it["id"].asLong == 5001L }
        whileOnline { row.has("videoFileName") }
        assertTrue(backend.staff.files.containsKey(row["videoFileName"].asString))
        assertEquals(2048, backend.staff.files.getValue(row["videoFileName"].asString).size)
        waitUntil { !file.exists() }
        assertNull(shadowOf(a).peekNextStartedActivity())

        hangUp(a)
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertTrue(row.has("endTime"))
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(PrescriptionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("5001", detail.getStringExtra("id"))
        assertEquals("chat", detail.getStringExtra("from"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun theAiConsultationWaitsForBothResultsAndEitherFailureCloses() {
        // ended first, the screen waits for the upload before it opens the prescription
        val a = aiConsultation("5002")
        hangUp(a)
        waitUntil { ShadowToast.getTextOfLatestToast() == "问诊成功" }
        assertEquals(View.VISIBLE, a.binding.viewBgLoading.visibility)
        assertNull(shadowOf(a).peekNextStartedActivity())
        recordingFinished(a)
        whileOnline { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(PrescriptionDetailActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // a consultation already ended cannot end again
        val again = aiConsultation("5002")
        hangUp(again)
        waitUntil { again.isFinishing }
        assertEquals("问诊失败，请重新问诊", ShadowToast.getTextOfLatestToast())

        // a record the backend refuses (no such consultation) fails the upload chain, without retrying
        val wrong = aiConsultation("5999")
        recordingFinished(wrong)
        whileOnline { wrong.isFinishing }
        assertEquals("上传视频失败", ShadowToast.getTextOfLatestToast())

        // a camera that cannot bind records nothing: the ended consultation closes instead of waiting for a video
        val noCamera = aiConsultation("5003", cameraBound = false)
        hangUp(noCamera)
        waitUntil { noCamera.isFinishing }
        assertEquals("上传视频失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(noCamera).peekNextStartedActivity())

        // an empty id or video closes the screen at once
        val empty = Robolectric.buildActivity(VideoChatActivity::class.java, Intent(app, VideoChatActivity::class.java).putExtra("id", "5003")).setup().get()
        assertEquals("数据错误，无法进行视频通话", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }
}
