/*
 * Gets an Activity ready for calls by making sure IM is logged in and then initializing
 * TUICallEngine with the current login's app id, user and signature. The result goes to onReady,
 * or to onBusy with a message. A WeakHashMap keyed by Activity marks a request in progress, so a
 * repeat request from the same Activity gets a busy message until the first one succeeds or fails.
 * The Activity is checked for finishing or destroyed before starting, when the login callback
 * returns, and when engine init succeeds.
 */
package com.cyrorio.pharmacy.imconfig

import android.app.Activity
import android.util.Log
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuicore.TUILogin
import java.util.WeakHashMap

/**
 * Weak keys let a destroyed Activity be garbage-collected even if its pending entry was never
 * removed.
 */
private val pendingActivities = WeakHashMap<Activity, Boolean>()

fun Activity.ensureCallEngineReady(
    whenLoggedIn: (() -> Unit) -> Unit,
    onReady: () -> Unit,
    onBusy: (String) -> Unit,
) {
    // ✅ 先检查 Activity 状态
    if (isActivityDestroyed()) {
        return
    }

    // The pending mark is cleared only through onEngineReady or onEngineFailed.
    if (pendingActivities[this] == true) {
        onBusy("正在连接中，请稍候")
        return
    }
    pendingActivities[this] = true

    val onEngineReady: () -> Unit = {
        pendingActivities.remove(this)
        onReady()
    }
    val onEngineFailed: () -> Unit = {
        pendingActivities.remove(this)
        onBusy("登录 IM 失败")
    }
    val startInit: () -> Unit = {
        initCallEngine(onEngineReady, onEngineFailed)
    }

    if (isImLoggedIn()) {
        startInit()
        return
    }

    // whenLoggedIn receives the continuation and must call it once IM login has finished; the
    // continuation fails instead if the Activity died meanwhile.
    whenLoggedIn {
        // ✅ async 回调里检查 Activity 是否存活
        if (isActivityDestroyed()) {
            onEngineFailed()
        } else {
            startInit()
        }
    }
}

private fun Activity.initCallEngine(onReady: () -> Unit, onFailed: () -> Unit) {
    // 再次检查，防止 async 返回时 Activity 已销毁
    if (isActivityDestroyed()) {
        onFailed()
        return
    }
    TUICallEngine.createInstance(this).init(
        TUILogin.getSdkAppId(),
        TUILogin.getLoginUser(),
        TUILogin.getUserSig(),
        object : TUICommonDefine.Callback {
            override fun onSuccess() {
                runOnUiThread {
                    // onReady runs on the UI thread, and only while the Activity is still alive.
                    if (!isActivityDestroyed()) {
                        onReady()
                    }
                }
            }
            override fun onError(errCode: Int, errMsg: String?) {
                Log.e("CallEngineReady", "TUICallEngine.init failed, errCode=$errCode, errMsg=$errMsg")
                // ✅ 这里要安全地更新 UI
                runOnUiThread { onFailed() }
            }
        }
    )
}

/** 安全判断 Activity 是否已销毁 */
private fun Activity.isActivityDestroyed(): Boolean {
    // ✅ 检查 Activity 状态，避免 destroyed 后继续调用
    if (isFinishing) return true
    if (isDestroyed) return true
    return false
}
