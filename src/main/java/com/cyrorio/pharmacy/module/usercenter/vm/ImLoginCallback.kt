/*
 * Turns a received login-info result into an IM login. Mode 0 stores the IM user id on the shared
 * account, then starts the IM login and passes the caller's callback along so it reports the
 * outcome. Any other mode shows a failure toast.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.AppApplication
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.imconfig.loginIm
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

// Mode 0 logs into IM with the received login info; any other mode handles a failed request
class ImLoginCallback(
    val mode: Int,
    val callback: (Boolean) -> Unit
) : Function1<Any?, Unit> {
    /**
     * The callback gets false whenever no login is attempted, which happens on a null result or on
     * any non-zero mode.
     */
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val imLoginInfo = result as com.cyrorio.pharmacy.bean.home.IMLoginInfoVo?
                if (imLoginInfo != null) {
                    AppAccount.getInstance().setUserId(imLoginInfo.imUserId)
                    loginIm(AppApplication.instance!!, imLoginInfo.imUserId, imLoginInfo.imUserSig, callback)
                } else {
                    callback(false)
                }
            }
            else -> {
                ToastUtils.show("IM登录失败请稍后再试", false)
                callback(false)
            }
        }
    }
}
