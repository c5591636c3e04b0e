// Stand-in for Tencent's call engine: one engine per process that carries a call through its states and tells
// its observers and CallManager. It is ready once initialised for the user logged in to IM. An outgoing call
// waits for the callee; the callee's device (played by whoever drives the run) answers with the onRemote* calls,
// and a call no one answers within its timeout ends as not connected.
package com.tencent.cloud.tuikit.engine.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager

class TUICallEngine private constructor() {
    internal val observers = ArrayList<TUICallObserver>()
    private val handler = Handler(Looper.getMainLooper())
    private var selfId: String? = null
    private var call: Call? = null
    var videoEncoderParams: TUICommonDefine.VideoEncoderParams? = null
        private set

    private class Call(val callId: String, val mediaType: TUICallDefine.MediaType, val peers: List<String>, val roomId: TUICommonDefine.RoomId?, val incoming: Boolean) {
        var beganAt = 0L
        var timeout: Runnable? = null
    }

    fun addObserver(observer: TUICallObserver) {
        if (observer !in observers) observers.add(observer)
    }

    fun removeObserver(observer: TUICallObserver) {
        observers.remove(observer)
    }

    /** Succeeds for the user logged in to IM; the sig was checked at that login. */
    fun init(sdkAppId: Int, userId: String?, userSig: String?, callback: TUICommonDefine.Callback?) {
        val im = V2TIMManager.getInstance()
        if (userId.isNullOrEmpty() || userSig.isNullOrEmpty() || im.loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED || im.loginUser != userId) {
            callback?.onError(TUICallDefine.ERROR_INIT_FAIL, "$userId is not logged in to IM")
        } else {
            selfId = userId
            callback?.onSuccess()
        }
    }

    fun setVideoEncoderParams(params: TUICommonDefine.VideoEncoderParams?, callback: TUICommonDefine.Callback?) {
        videoEncoderParams = params
        callback?.onSuccess()
    }

    fun calls(userIdList: List<String>?, mediaType: TUICallDefine.MediaType?, params: TUICallDefine.CallParams?, callback: TUICommonDefine.Callback?) {
        val self = selfId
        val peers = userIdList.orEmpty().filter { it.isNotEmpty() }
        when {
            self == null || V2TIMManager.getInstance().loginUser != self -> {
                observers.toList().forEach { it.onError(TUICallDefine.ERROR_INIT_FAIL, "call engine not initialised") }
                callback?.onError(TUICallDefine.ERROR_INIT_FAIL, "call engine not initialised")
            }
            peers.isEmpty() || self in peers -> callback?.onError(TUICallDefine.ERROR_PARAM_INVALID, "no one to call")
            call != null -> callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "already in a call")
            else -> {
                val started = Call("call-${System.currentTimeMillis()}", mediaType ?: TUICallDefine.MediaType.Video, peers, params?.roomId, false)
                call = started
                CallManager.instance.callState.scene = if (peers.size > 1) TUICallDefine.Scene.GROUP_CALL else TUICallDefine.Scene.SINGLE_CALL
                started.timeout = Runnable { end(started, TUICallDefine.CallEndReason.NO_RESPONSE, peers[0]) }
                    .also { handler.postDelayed(it, (params?.timeout ?: 30) * 1000L) }
                callback?.onSuccess()
            }
        }
    }

    /** Accepts the incoming call. */
    fun accept(callback: TUICommonDefine.Callback?) {
        val current = call?.takeIf { it.incoming && it.beganAt == 0L }
        if (current == null) callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "no call to accept") else {
            begin(current)
            callback?.onSuccess()
        }
    }

    /** Rejects the incoming call. */
    fun reject(callback: TUICommonDefine.Callback?) {
        val current = call?.takeIf { it.incoming && it.beganAt == 0L }
        if (current == null) callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "no call to reject") else {
            end(current, TUICallDefine.CallEndReason.REJECT, selfId)
            callback?.onSuccess()
        }
    }

    /** Ends the call on this side: hung up once it began, cancelled before. */
    fun hangup(callback: TUICommonDefine.Callback?) {
        val current = call
        if (current != null) end(current, if (current.beganAt != 0L) TUICallDefine.CallEndReason.HANGUP else TUICallDefine.CallEndReason.CANCELED, selfId)
        callback?.onSuccess()
    }

    /** The callee [userId] answered the call. */
    fun onRemoteAccept(userId: String) = onMain {
        call?.takeIf { !it.incoming && it.beganAt == 0L && userId in it.peers }?.let { begin(it) }
    }

    fun onRemoteReject(userId: String) = onMain {
        call?.takeIf { !it.incoming && it.beganAt == 0L && userId in it.peers }?.let {
            observers.toList().forEach { o -> o.onUserReject(userId) }
            end(it, TUICallDefine.CallEndReason.REJECT, userId)
        }
    }

    fun onRemoteLineBusy(userId: String) = onMain {
        call?.takeIf { !it.incoming && it.beganAt == 0L && userId in it.peers }?.let {
            observers.toList().forEach { o -> o.onUserLineBusy(userId) }
            end(it, TUICallDefine.CallEndReason.LINE_BUSY, userId)
        }
    }

    /** The other side [userId] left the call: it ends (or, not yet answered, is cancelled). */
    fun onRemoteHangup(userId: String) = onMain {
        call?.takeIf { userId in it.peers }?.let {
            if (it.beganAt != 0L) observers.toList().forEach { o -> o.onUserLeave(userId) }
            end(it, if (it.beganAt != 0L) TUICallDefine.CallEndReason.HANGUP else TUICallDefine.CallEndReason.CANCELED, userId)
        }
    }

    /** The other side [userId] of a call under way went offline: the call ends. */
    fun onRemoteOffline(userId: String) = onMain {
        call?.takeIf { it.beganAt != 0L && userId in it.peers }?.let { end(it, TUICallDefine.CallEndReason.OFFLINE, userId) }
    }

    /** [callerId] calls this user; CallManager tells of the incoming call until it is accepted or rejected. */
    fun onRemoteCall(callerId: String, mediaType: TUICallDefine.MediaType, roomId: TUICommonDefine.RoomId?) = onMain {
        if (call == null && selfId != null) {
            val incoming = Call("call-${System.currentTimeMillis()}", mediaType, listOf(callerId), roomId, true)
            call = incoming
            CallManager.instance.callState.scene = TUICallDefine.Scene.SINGLE_CALL
            CallManager.instance.incomingCallEvent.value = CallManager.IncomingCallEvent(incoming.callId, callerId, mediaType)
        }
    }

    private fun begin(current: Call) {
        current.timeout?.let { handler.removeCallbacks(it) }
        current.beganAt = System.currentTimeMillis()
        CallManager.instance.callBeginEvent.value = CallManager.CallBeginEvent(current.callId)
    }

    private fun end(current: Call, reason: TUICallDefine.CallEndReason, userId: String?) {
        if (call !== current) return
        call = null
        current.timeout?.let { handler.removeCallbacks(it) }
        val info = TUICallDefine.CallObserverExtraInfo().apply { roomId = current.roomId }
        if (current.beganAt != 0L) {
            val totalTime = System.currentTimeMillis() - current.beganAt
            observers.toList().forEach { it.onCallEnd(current.callId, current.mediaType, reason, userId, totalTime, info) }
        } else if (reason == TUICallDefine.CallEndReason.NO_RESPONSE || reason == TUICallDefine.CallEndReason.CANCELED) {
            observers.toList().forEach { it.onCallNotConnected(current.callId, current.mediaType, reason, userId, info) }
        }
        CallManager.instance.callState.scene = TUICallDefine.Scene.NONE
        CallManager.instance.callState.callEndReason.set(reason)
        CallManager.instance.callEndEvent.value = CallManager.CallEndEvent(current.callId, reason)
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    companion object {
        private val engine = TUICallEngine()

        @JvmStatic
        fun createInstance(context: Context?): TUICallEngine = engine
    }
}
