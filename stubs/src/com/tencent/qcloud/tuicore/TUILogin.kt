// Stand-in for Tencent TUICore's login: logs a user into the IM stand-in. A sig is accepted when it was
// issued for that user (the backend stand-in issues "<userId>:<expiry millis>" in Base64) and has not expired.
package com.tencent.qcloud.tuicore

import android.content.Context
import android.util.Base64
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.interfaces.TUICallback

object TUILogin {
    private var sdkAppId = 0
    private var userSig: String? = null

    /** ERR_USER_SIG_EXPIRED */
    const val ERR_USER_SIG_EXPIRED = 70001

    /** ERR_INVALID_PARAMETERS */
    const val ERR_INVALID_PARAMETERS = 6017

    /**
     * TUILogin calls back once the IM server replies; here the callback runs before login returns.
     */
    @JvmStatic
    fun login(context: Context, sdkAppId: Int, userId: String?, userSig: String?, callback: TUICallback?) {
        val manager = V2TIMManager.getInstance()
        val issued = try {
            String(Base64.decode(userSig ?: "", Base64.NO_WRAP)).split(":")
        } catch (e: IllegalArgumentException) {
            emptyList()
        }
        when {
            userId.isNullOrEmpty() || issued.size != 2 || issued[0] != userId ->
                callback?.onError(ERR_INVALID_PARAMETERS, "userSig was not issued for $userId")
            (issued[1].toLongOrNull() ?: 0L) < System.currentTimeMillis() ->
                callback?.onError(ERR_USER_SIG_EXPIRED, "userSig expired")
            else -> {
                this.sdkAppId = sdkAppId
                this.userSig = userSig
                manager.loginUser = userId
                manager.loginStatus = V2TIMManager.V2TIM_STATUS_LOGINED
                manager.watchUserSig(issued[1].toLong())
                callback?.onSuccess()
            }
        }
    }

    /**
     * Logout here likewise succeeds at once, without the IM SDK's asynchronous logout.
     */
    @JvmStatic
    fun logout(callback: TUICallback?) {
        val manager = V2TIMManager.getInstance()
        manager.loginUser = null
        manager.loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT
        manager.watchUserSig(Long.MAX_VALUE)
        userSig = null
        callback?.onSuccess()
    }

    @JvmStatic
    fun getLoginUser(): String? = V2TIMManager.getInstance().loginUser

    @JvmStatic
    fun getSdkAppId(): Int = sdkAppId

    @JvmStatic
    fun getUserSig(): String? = userSig
}
