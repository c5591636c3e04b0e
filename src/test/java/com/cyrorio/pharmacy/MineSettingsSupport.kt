package com.cyrorio.pharmacy

import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import backend.PharmacyBackend
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.web.JSBridge
import org.robolectric.Shadows.shadowOf

/** A logged-in device, as a password login leaves it: a fresh session of [mobile], the privacy terms agreed. */
fun signIn(backend: PharmacyBackend, mobile: String) {
    val session = backend.accounts.login(backend.accounts.account(mobile)!!)
    AppSetting.putString("user_token", session.getValue("token"))
    AppSetting.putString("user_id", session.getValue("userId"))
    AppSetting.putString("user_phone", mobile)
    AppSetting.mmkv.encode("privacy_agreed", true)
}

/** The captcha page would post its result through the JSBridge; Robolectric's WebView runs no page. */
fun passCaptcha(a: FragmentActivity) {
    waitUntil { a.supportFragmentManager.findFragmentByTag("CaptchaDialog")?.view != null }
    val page = (a.supportFragmentManager.findFragmentByTag("CaptchaDialog")!!.view as ViewGroup).getChildAt(0) as WebView
    val bridge = shadowOf(page).getJavascriptInterface("JSBridge") as JSBridge
    Thread { bridge.onCaptchaCallback("""{"ret":0,"ticket":"t-1","randstr":"r-1"}""") }.apply { start(); join() }
    waitUntil { a.supportFragmentManager.findFragmentByTag("CaptchaDialog") == null }
}
