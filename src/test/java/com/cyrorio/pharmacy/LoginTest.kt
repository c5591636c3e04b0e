/*
 * Drives the login screens under Robolectric against a local PharmacyBackend, typing into views by
 * id and tapping them, then checking toasts, the next screen started, the values kept in
 * AppSetting and, after a login, the IM login state. The private helpers build on each other: open
 * sets up a screen, type and tap act on its views, next and awaitNext read which screen it
 * launched, and passwordLogin, requestCode, passCaptcha and smsCodeFor join these into whole
 * flows. Before each test a new backend starts and the IM user is logged out; after it the backend
 * stops.
 */
package com.cyrorio.pharmacy

import android.app.Activity
import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import backend.PharmacyBackend
import com.cyrorio.pharmacy.module.login.ui.ForgetPasswordActivity
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity
import com.cyrorio.pharmacy.module.login.ui.LoginSmsActivity
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.web.JSBridge
import com.cyrorio.pharmacy.web.WebActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CaptchaDialogFragment

/** L1–L5: password login, SMS login, password reset, session expiry, password visibility. */
@RunWith(AppRunner::class)
class LoginTest {
    /**
     * Set anew in setUp; smsCodeFor and the tests read its accounts, lastBodies and stop it
     * afterwards.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        backend = startBackend()
        // Logging out of IM first means a LOGINED status seen later comes from this test's login
        // and not one left over.
        TUILogin.logout(null)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * setup() runs the screen through create, start and resume; the time passed afterwards lets
     * work it queued run before the test touches it.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { passTime() }

    /**
     * Sets the text directly, so text watchers fire just as for typing but no keyboard is
     * involved.
     */
    private fun type(a: Activity, id: Int, text: String) {
        a.findViewById<TextView>(id).text = text
    }

    private fun tap(a: Activity, id: Int) {
        // Time passes before the click so that work queued by earlier steps (text watchers,
        // earlier answers) has run when the click is handled.
        passTime()
        a.findViewById<View>(id).performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so a second call yields the following
     * start or null when none is left.
     */
    private fun next(a: Activity): String? = shadowOf(a).nextStartedActivity?.component?.className

    private fun awaitNext(a: Activity): String {
        // Peeking waits without taking the intent, so next then both takes it and is certain to
        // find one.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return next(a)!!
    }

    private fun passwordLogin(mobile: String, password: String): LoginPasswordActivity {
        val a = open(LoginPasswordActivity::class.java)
        type(a, R.id.etPhone, mobile)
        type(a, R.id.etPassWord, password)
        // The agreement box must be ticked before the login tap; without it the screen stops at
        // the agreement toast, as passwordLoginRefusesBadInput shows.
        tap(a, R.id.ivProtocol)
        tap(a, R.id.tvLogin)
        return a
    }

    /** The captcha page would post its result through the JSBridge; Robolectric's WebView runs no page. */
    private fun passCaptcha(a: FragmentActivity) {
        // The dialog fragment and its view appear after the code button's handler runs, so its
        // view is awaited before its children are read.
        waitUntil { (a.supportFragmentManager.findFragmentByTag("CaptchaDialog") as CaptchaDialogFragment?)?.view != null }
        val page = (a.supportFragmentManager.findFragmentByTag("CaptchaDialog")!!.view as ViewGroup).getChildAt(0) as WebView
        // The WebView's shadow hands back the object the screen registered under the name
        // JSBridge, so the test can call it as the page would.
        val bridge = shadowOf(page).getJavascriptInterface("JSBridge") as JSBridge
        // The call is made on its own thread, as a page's bridge call would not arrive on the main
        // thread, and joined so it has returned before the dialog's closing is awaited.
        Thread { bridge.onCaptchaCallback("""{"ret":0,"ticket":"t-1","randstr":"r-1"}""") }.apply { start(); join() }
        waitUntil { a.supportFragmentManager.findFragmentByTag("CaptchaDialog") == null }
    }

    /** The code the backend sent to [mobile]; the request leaves on another thread after the captcha closes. */
    private fun smsCodeFor(mobile: String): String {
        // smsCodes is keyed by mobile; the first value of its pair is the code the backend issued.
        waitUntil { backend.accounts.smsCodes.containsKey(mobile) }
        return backend.accounts.smsCodes.getValue(mobile).first
    }

    /** Asks for an SMS code on a code screen: phone, the code button, the captcha. */
    private fun requestCode(a: FragmentActivity, mobile: String, button: Int) {
        type(a, R.id.etPhone, mobile)
        tap(a, button)
        passCaptcha(a)
    }

    @Test
    fun passwordLoginOpensHomeAndLogsIntoIm() {
        val a = passwordLogin("13800000001", "Abc12345")
        assertEquals(MainActivity::class.java.name, awaitNext(a))
        // A non-empty token stored under user_token is the mark of a signed-in session that
        // expiredSessionGoesBackToPasswordLogin later relies on.
        assertTrue(AppSetting.getString("user_token", "")!!.isNotEmpty())
        assertEquals("13800000001", AppSetting.getString("user_phone", ""))
        assertEquals("20001", AppSetting.getString("user_id", ""))
        // The IM login finishes after the switch to MainActivity, so its status is awaited instead
        // of read at once.
        waitUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        // The IM user is the account's user id, 20001, not its phone number.
        assertEquals("20001", TUILogin.getLoginUser())
    }

    @Test
    fun passwordLoginRefusesBadInput() {
        val a = open(LoginPasswordActivity::class.java)
        // Ten digits starting with 2 fail the phone check; the phone is checked before the empty
        // password and the unticked agreement.
        type(a, R.id.etPhone, "2380000000")
        tap(a, R.id.tvLogin)
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast())

        type(a, R.id.etPhone, "13800000001")
        type(a, R.id.etPassWord, "Abc12345")
        tap(a, R.id.tvLogin)
        // With a valid phone and password the agreement check is what refuses, so it comes after
        // the phone check.
        assertEquals("请阅读并同意协议！", ShadowToast.getTextOfLatestToast())

        tap(a, R.id.ivProtocol)
        // The tap ticks the agreement; the wrong password now reaches the backend, whose refusal
        // arrives later as a toast.
        type(a, R.id.etPassWord, "wrong")
        tap(a, R.id.tvLogin)
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        passTime()
        assertNull(next(a))
        // A refused login must leave no screen started and no token stored.
        assertEquals("", AppSetting.getString("user_token", ""))
    }

    @Test
    fun loginFieldsKeepTheirSideSpacingInsideTheInsetPaddedRoot() {
        for (type in listOf(LoginPasswordActivity::class.java, LoginSmsActivity::class.java)) {
            val a = open(type)
            val root = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            // Empty insets give the root zero inset padding, so the field's offset comes from the
            // layout's own margins alone.
            ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder().build())
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            val phone = a.findViewById<View>(R.id.etPhone)
            val at = IntArray(2).also { phone.getLocationInWindow(it) }
            // 30 dp in pixels; at density 2.0 this is 60, so the field must sit 60 px in from the
            // root and be 480 - 120 = 360 px wide.
            val side = (30 * a.resources.displayMetrics.density).toInt()
            assertEquals(side, at[0] - IntArray(2).also { root.getLocationInWindow(it) }[0])
            assertEquals(480 - 2 * side, phone.width)
        }
    }

    @Test
    fun agreementLinksOpenTheirPagesAndPasswordCanBeShown() {
        val a = open(LoginPasswordActivity::class.java)
        val protocol = a.findViewById<TextView>(R.id.tvProtocol)
        // The agreement text carries two clickable spans: the first opens the terms page, the
        // second the privacy page.
        val links = (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        links[0].onClick(protocol)
        // Taking this intent off the queue lets the next read see the second link's start.
        val terms = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, terms.component!!.className)
        assertEquals("服务条款", terms.getStringExtra("title"))
        links[1].onClick(protocol)
        assertEquals("隐私声明", shadowOf(a).nextStartedActivity.getStringExtra("title"))

        val password = a.findViewById<TextView>(R.id.etPassWord)
        // The password starts masked (text class with the password variation); the eye tap leaves
        // the plain text class.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
        tap(a, R.id.ivShowPassWord)
        assertEquals(InputType.TYPE_CLASS_TEXT, password.inputType)
    }

    @Test
    fun smsLoginThroughTheCaptchaAndCountdown() {
        val p = open(LoginPasswordActivity::class.java)
        // This only checks the switch; the test then sets up a new SMS screen on its own.
        tap(p, R.id.tvGoCode)
        assertEquals(LoginSmsActivity::class.java.name, next(p))

        val a = open(LoginSmsActivity::class.java)
        requestCode(a, "13800000002", R.id.tvSms)
        // The code button shows its resend countdown text only after the code request has gone
        // out.
        waitUntil { a.findViewById<TextView>(R.id.tvSms).text.startsWith("重新发送(") }

        // A wrong code is refused with the expired-or-wrong toast and no screen is started.
        type(a, R.id.etCode, "000000")
        tap(a, R.id.ivProtocol)
        tap(a, R.id.tvLogin)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" }
        assertNull(next(a))

        val code = smsCodeFor("13800000002")
        type(a, R.id.etCode, code)
        tap(a, R.id.tvLogin)
        assertEquals(MainActivity::class.java.name, awaitNext(a))
        // the device is named by its own id, not by the code
        val deviceId = backend.lastBodies.getValue("app/smsLogin")["deviceId"].asString
        assertTrue(deviceId.isNotEmpty() && deviceId != code)
        assertEquals("20002", AppSetting.getString("user_id", ""))
    }

    @Test
    fun forgottenPasswordIsReplaced() {
        val p = open(LoginPasswordActivity::class.java)
        tap(p, R.id.tvForget)
        assertEquals(ForgetPasswordActivity::class.java.name, next(p))

        val a = open(ForgetPasswordActivity::class.java)
        // The reset screen asks for its code through its own button, tvGetSms, with the same
        // captcha step.
        requestCode(a, "13800000001", R.id.tvGetSms)
        val code = smsCodeFor("13800000001")
        type(a, R.id.etCode, code)
        type(a, R.id.etPassWord, "New12345")
        type(a, R.id.etPassWordConfirm, "New12345")
        tap(a, R.id.tvSave)
        assertEquals(LoginPasswordActivity::class.java.name, awaitNext(a))

        // the code was used up, the old password no longer logs in, the new one does
        tap(a, R.id.tvSave)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" }
        val old = passwordLogin("13800000001", "Abc12345")
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertNull(next(old))
        assertEquals(MainActivity::class.java.name, awaitNext(passwordLogin("13800000001", "New12345")))
    }

    @Test
    fun expiredSessionGoesBackToPasswordLogin() {
        // A token the backend does not accept makes MainActivity clear it and send the user back
        // to password login with the expiry toast.
        AppSetting.putString("user_token", "expired")
        val a = open(MainActivity::class.java)
        assertEquals(LoginPasswordActivity::class.java.name, awaitNext(a))
        assertEquals("账号已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals("", AppSetting.getString("user_token", ""))
    }
}
