/*
 * Runs the login and account requests and reports their outcomes through one-shot events and a
 * captcha result flow. Each request method builds a body with the repository and wraps the
 * matching repository call in executeHttp inside launchWithLoading. It then passes a callback:
 * LoginResultHandler, given the mobile and a kind, for the login and mobile-change requests, or
 * LoginCallbacks for the password and captcha requests. The captcha path needs an order: mobile is
 * set first, the captcha JSON goes through onCaptchaCallback to captchaResultFlow, and captchaSms
 * then sends the ticket and randStr for that mobile.
 */
package com.cyrorio.pharmacy.module.login.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.DeviceUtils
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {
    /**
     * Built on first access, which only happens when a request lambda runs, so constructing the
     * view model creates no repository.
     */
    private val repository by lazy { LoginRepository() }

    /**
     * Read only by captchaSms; it must be assigned before the captcha ticket arrives, or no SMS
     * request is sent.
     */
    var mobile: String? = null
    val smsCodeSentEvent = SingleLiveEvent<Boolean>()
    val loginSuccessEvent = SingleLiveEvent<Boolean>()
    val mobileChangedEvent = SingleLiveEvent<Boolean>()
    val passwordChangedEvent = SingleLiveEvent<Boolean>()
    val captchaPassedEvent = SingleLiveEvent<Boolean>()

    /**
     * ret holds the captcha's own result code, or -1 when onCaptchaCallback cannot parse the JSON;
     * ticket and randstr are null when their keys are absent.
     */
    data class CaptchaResult(
        val ret: Int,
        val ticket: String?,
        val randstr: String?,
    )

    /**
     * No replay and no buffer, so a result emitted while nothing collects captchaResultFlow is
     * dropped; the collector has to be active before the captcha reports back.
     */
    private val _captchaResultFlow = MutableSharedFlow<CaptchaResult>()
    val captchaResultFlow: SharedFlow<CaptchaResult> = _captchaResultFlow

    val resultEvent = SingleLiveEvent<Any>()

    /**
     * 验证码短信登录
     * @param mobile 手机号
     * @param smsCode 短信验证码
     */
    fun smsLogin(mobile: String, smsCode: String) {
        // deviceId is sent only with this SMS login, not with the password login below.
        launchWithLoading(
            request = {
                val body = repository.buildRequestBody(
                    "deviceType" to "app",
                    "mobile" to mobile,
                    "smsCode" to smsCode,
                    "deviceId" to DeviceUtils.getUniqueDeviceId(),
                )
                repository.executeHttp { LoginRepositorySmsLogin(repository, body)() }
            },
            callback = LoginResultHandler(this, mobile, 2),
        )
    }

    /**
     * 用户登录
     * @param mobile 手机号
     * @param password 密码
     */
    fun login(mobile: String, password: String) {
        launchWithLoading(
            request = {
                val body = repository.buildRequestBody(
                    "deviceType" to "app",
                    "mobile" to mobile,
                    "password" to password,
                )
                repository.executeHttp { LoginRepositoryLogin(repository, body)() }
            },
            callback = LoginResultHandler(this, mobile, 3),
        )
    }

    /**
     * The argument goes into the body under the key modifyMobile and is also handed to
     * LoginResultHandler with kind 4.
     */
    fun modifyMobile(mobile: String, smsCode: String) {
        launchWithLoading(
            request = {
                val body = repository.buildRequestBody(
                    "modifyMobile" to mobile,
                    "smsCode" to smsCode,
                )
                repository.executeHttp { LoginRepositoryModifyMobile(repository, body)() }
            },
            callback = LoginResultHandler(this, mobile, 4),
        )
    }

    /**
     * 修改密码（原密码验证）
     */
    fun modifyPwd(password: String, newPassword: String, confirmPassword: String) {
        // Kind 4 sends the response through handleResponse, and on success the chained kind 5
        // callback sets passwordChangedEvent.
        launchWithLoading(
            request = {
                val body = repository.buildRequestBody(
                    "password" to password,
                    "newPassword" to newPassword,
                    "confirmPassword" to confirmPassword,
                )
                repository.executeHttp { LoginRepositoryModifyPwd(repository, body)() }
            },
            callback = LoginCallbacks(this, 4),
        )
    }

    /**
     * 忘记密码（短信验证码重置）
     */
    fun forgetPwd(mobile: String, smsCode: String, newPassword: String, confirmPassword: String) {
        // Kind 3 also chains into kind 5, so a reset and a password change raise the same
        // passwordChangedEvent and an observer cannot tell them apart.
        launchWithLoading(
            request = {
                val body = repository.buildRequestBody(
                    "smsCode" to smsCode,
                    "mobile" to mobile,
                    "newPassword" to newPassword,
                    "confirmPassword" to confirmPassword,
                )
                repository.executeHttp { LoginRepositoryForgetPwd(repository, body)() }
            },
            callback = LoginCallbacks(this, 3),
        )
    }

    fun onCaptchaCallback(jsonStr: String) {
        viewModelScope.launch {
            try {
                // JSONObject and getInt throw when the text is not JSON or ret is missing or not
                // numeric, which sends control to the catch; optString with a null fallback keeps
                // a missing ticket as null rather than an empty string.
                val json = JSONObject(jsonStr)
                val result = CaptchaResult(
                    ret = json.getInt("ret"),
                    ticket = json.optString("ticket", null),
                    randstr = json.optString("randstr", null),
                )
                _captchaResultFlow.emit(result)
            } catch (e: Exception) {
                // 解析失败时以 ret = -1 通知
                _captchaResultFlow.emit(
                    CaptchaResult(
                        ret = -1,
                        ticket = null,
                        randstr = null,
                    )
                )
            }
        }
    }

    fun captchaSms(ticket: String, randStr: String) {
        Log.e("janedoe", "captchaSms: $mobile,$ticket,$randStr")
        // While mobile is null the whole block is skipped, so no request is made and no callback
        // fires.
        mobile?.let {
            launchWithLoading({
                val body =
                    repository.buildRequestBody(
                        "mobile" to it,
                        "ticket" to ticket,
                        "randStr" to randStr,
                    )
                // On success this goes through LoginCallbacks kind 2, then kind 0, which sets
                // captchaPassedEvent.
                repository.executeHttp { LoginRepositoryCaptchaSms(repository, body)() }
            }, callback = LoginCallbacks(this, 2))
        }
    }
}
