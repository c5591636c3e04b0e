package com.cyrorio.pharmacy.web

import android.webkit.JavascriptInterface
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel

/**
 * 验证码页面与原生的桥：页面以 "JSBridge" 之名调用，把验证结果 JSON（ret/ticket/randstr）交给 LoginViewModel
 */
class JSBridge(private val viewModel: LoginViewModel) {

    /** WebView 在其 JavaBridge 线程调用；onCaptchaCallback 在 viewModelScope 中发出结果 */
    @JavascriptInterface
    fun onCaptchaCallback(json: String) {
        viewModel.onCaptchaCallback(json)
    }
}
