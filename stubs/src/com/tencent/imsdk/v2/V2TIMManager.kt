// Stand-in for the Tencent IM SDK (not on Maven Central, native): the login state TUILogin keeps, the
// SDK listeners (told when the user sig expires) and the message service.
package com.tencent.imsdk.v2

import android.os.Handler
import android.os.Looper

class V2TIMManager private constructor() {

    /** V2TIM_STATUS_LOGINED (1), V2TIM_STATUS_LOGINING (2) or V2TIM_STATUS_LOGOUT (3) */
    var loginStatus: Int = V2TIM_STATUS_LOGOUT
        internal set

    var loginUser: String? = null
        internal set

    private val sdkListeners = ArrayList<V2TIMSDKListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var sigExpiry: Runnable? = null

    /** Experimental APIs only record what they were given; the build info call has nothing to answer. */
    fun callExperimentalAPI(api: String, param: Any?, callback: V2TIMValueCallback<Any>?) {
        experimentalCalls[api] = param
        callback?.onSuccess(null)
    }

    internal val experimentalCalls = LinkedHashMap<String, Any?>()

    fun addIMSDKListener(listener: V2TIMSDKListener) {
        if (listener !in sdkListeners) sdkListeners.add(listener)
    }

    fun removeIMSDKListener(listener: V2TIMSDKListener) {
        sdkListeners.remove(listener)
    }

    /** Called on login: when the sig runs out the user is logged out and the SDK listeners are told. */
    internal fun watchUserSig(expiryMillis: Long) {
        sigExpiry?.let { mainHandler.removeCallbacks(it) }
        sigExpiry = if (expiryMillis == Long.MAX_VALUE) null else Runnable {
            sigExpiry = null
            loginUser = null
            loginStatus = V2TIM_STATUS_LOGOUT
            ArrayList(sdkListeners).forEach { it.onUserSigExpired() }
        }.also { mainHandler.postDelayed(it, (expiryMillis - System.currentTimeMillis()).coerceAtLeast(0)) }
    }

    companion object {
        const val V2TIM_STATUS_LOGINED = 1
        const val V2TIM_STATUS_LOGINING = 2
        const val V2TIM_STATUS_LOGOUT = 3

        private val instance = V2TIMManager()
        private val messageManager = V2TIMMessageManager()

        @JvmStatic
        fun getInstance(): V2TIMManager = instance

        @JvmStatic
        fun getMessageManager(): V2TIMMessageManager = messageManager
    }
}
