// Stand-in for the Tencent IM SDK (not on Maven Central, native): the login state TUILogin keeps and the
// calls the app makes on the manager.
package com.tencent.imsdk.v2

class V2TIMManager private constructor() {

    /** V2TIM_STATUS_LOGINED (1), V2TIM_STATUS_LOGINING (2) or V2TIM_STATUS_LOGOUT (3) */
    var loginStatus: Int = V2TIM_STATUS_LOGOUT
        internal set

    var loginUser: String? = null
        internal set

    /** Experimental APIs only record what they were given; the build info call has nothing to answer. */
    fun callExperimentalAPI(api: String, param: Any?, callback: V2TIMValueCallback<Any>?) {
        experimentalCalls[api] = param
        callback?.onSuccess(null)
    }

    internal val experimentalCalls = LinkedHashMap<String, Any?>()

    companion object {
        const val V2TIM_STATUS_LOGINED = 1
        const val V2TIM_STATUS_LOGINING = 2
        const val V2TIM_STATUS_LOGOUT = 3

        private val instance = V2TIMManager()

        @JvmStatic
        fun getInstance(): V2TIMManager = instance
    }
}
