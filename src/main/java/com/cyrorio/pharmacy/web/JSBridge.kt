package com.cyrorio.pharmacy.web

import android.webkit.JavascriptInterface
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel

/**
 * The bridge from the captcha page, which calls it as "JSBridge", handing its result JSON (ret/ticket/randstr) to LoginViewModel.
 */
class JSBridge(private val viewModel: LoginViewModel) {

    /** Called on the WebView's JavaBridge thread; onCaptchaCallback emits the result in viewModelScope. */
    @JavascriptInterface
    fun onCaptchaCallback(json: String) {
        viewModel.onCaptchaCallback(json)
    }
}
