/*
 * Hooks the app into the call engine once: register attaches an engine observer and subscribes to
 * CallManager's call-begin, end-reason and call-end streams. Begin and end events are forwarded,
 * in list order, to every entry in the shared callStateListeners list, while end reasons are only
 * logged. A listener receives only the events that arrive after it has been appended to that list.
 */
package com.cyrorio.pharmacy.util

import android.util.Log
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import com.cyrorio.pharmacy.AppApplication

/**
 * 应用级通话状态监听器：
 * 对外提供注册方法，在 Application 初始化时调用
 */
object AppCallStateObserver {
    // 多监听者列表：用于把通话状态分发给各监听者
    val callStateListeners = ArrayList<CallStateListener>()

    // 全局通话观察者
    private val callObserver = object : TUICallObserver() {
        override fun onUserLeave(userId: String?) {
            val defaultScene = TUICallDefine.Scene.NONE
            val scene = CallManager.instance.callState.scene
        }
    }

    /**
     * 注册应用级通话监听：
     * @param appContext Application 实例
     */
    fun register(appContext: AppApplication) {
        TUICallEngine.createInstance(appContext).addObserver(callObserver)
        Log.e("AppCallStateObserver","初始化全局通话状态监听器")
        CallManager.instance.callBeginEvent.observeForever(
            ::onCallBegin
        )

        CallManager.instance.callState.callEndReason.observe(::onCallEndReason)

        CallManager.instance.callEndEvent.observeForever(
            ::onCallEnd
        )

    }

    // 通话开始时通知各监听者
    private fun onCallBegin(event: CallManager.CallBeginEvent) {
        // Dispatch runs synchronously in the order listeners were appended, so one listener that
        // throws stops the rest from being called.
        callStateListeners.forEach { it.onCallBegin(event) }
    }

    private fun onCallEndReason(reason: TUICallDefine.CallEndReason) {
        Log.d("AppCallStateObserver", "通话结束原因: $reason")
    }

    // 通话结束时通知各监听者
    private fun onCallEnd(event: CallManager.CallEndEvent) {
        callStateListeners.forEach { it.onCallEnd(event) }
    }

    /**
     * Implementations must handle both callbacks, and they register by appending themselves to
     * callStateListeners.
     */
    interface CallStateListener {
        fun onCallBegin(event: CallManager.CallBeginEvent)
        fun onCallEnd(event: CallManager.CallEndEvent)
    }
}
