/*
 * Robolectric tests of the settings, account, feedback, CA and signature screens, run against a
 * PharmacyBackend that is started and signed into before each test and stopped after it. Screens
 * are opened through Robolectric and given time to run posted work. The test then types into
 * views, taps them and reads the intent each screen starts from its shadow. The checks fall on
 * toasts, started intents, values kept in AppSetting, and the backend's sessions, SMS codes,
 * tables and logged requests. follow chains a tap to opening the screen it started, with that
 * intent, so extras arrive as they would on a device.
 */
package com.cyrorio.pharmacy

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.PharmacyBackend
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.usercenter.ui.CaActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ChangePassWordActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ChangePhoneActivity
import com.cyrorio.pharmacy.module.usercenter.ui.FeedbackActivity
import com.cyrorio.pharmacy.module.usercenter.ui.NotifySetActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ProtocolListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ServiceSetActivity
import com.cyrorio.pharmacy.module.usercenter.ui.SetActivity
import com.cyrorio.pharmacy.module.usercenter.ui.SignActivity
import com.cyrorio.pharmacy.signature.view.PaintView
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.web.WebActivity
import com.cyrorio.pharmacy.widget.switchbutton.SwitchButton
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** T1–T10: settings, logout, password, phone, notifications, service, agreements, feedback, CA and signature. */
@RunWith(AppRunner::class)
class SettingsTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test gets its own backend state.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        // The backend must run before signIn, which takes it as its argument.
        backend = startBackend()
        signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * setup() drives the activity to resumed; passTime afterwards lets work the screen posted
     * while starting run before the test looks at it. A null intent leaves Robolectric to build a
     * default one.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { passTime() }

    private fun type(a: Activity, id: Int, text: String) {
        a.findViewById<TextView>(id).text = text
    }

    private fun tap(a: Activity, id: Int) {
        // Letting time pass before the click lets earlier posted work, such as a pending request
        // or dialog, settle first.
        passTime()
        a.findViewById<View>(id).performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so a second call sees only a later start.
     */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    private fun awaitNext(a: Activity): Intent {
        // The wait polls with peek, which leaves the intent queued; the !! holds because waitUntil
        // returned only once one was there.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return next(a)!!
    }

    /** Taps [id] on [a] and returns the screen it starts, started. */
    private fun <T : Activity> follow(a: Activity, id: Int, type: Class<T>): T {
        tap(a, id)
        val intent = awaitNext(a)
        // The class is checked before the screen is built, so a wrong target fails here and not
        // inside Robolectric.
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    private fun passwordLogin(mobile: String, password: String): Intent {
        // Blanking the token first makes this a fresh login, not one that rides on the session
        // from setUp.
        AppSetting.putString("user_token", "")
        val a = open(LoginPasswordActivity::class.java)
        type(a, R.id.etPhone, mobile)
        type(a, R.id.etPassWord, password)
        // The ivProtocol tap comes before the login tap, and the intent the login starts is
        // returned for the caller to check.
        tap(a, R.id.ivProtocol)
        tap(a, R.id.tvLogin)
        return awaitNext(a)
    }

    private fun draw(pad: PaintView) {
        // The three events share down time t and are stamped t, t+10 and t+20. The finger goes
        // down at (20,20), moves to (120,80) and lifts at (200,60), which makes one whole stroke.
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120f, 80f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200f, 60f, 0))
    }

    @Test
    fun settingsShowTheVersionAndOpenTheirPages() {
        // The index 2 extra is passed so the screen opens on the page that has relSet.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 2)).setup().get()
        passTime()
        main.findViewById<View>(R.id.relSet).performClick()
        // The intent is read straight after the click with no wait, so the start is expected
        // during the click itself.
        val intent = next(main)!!
        val set = open(SetActivity::class.java, intent)
        assertEquals("1.0.0", set.findViewById<TextView>(R.id.tvVersion).text)
        // containsAll checks presence only; order and any other texts on screen are not checked.
        assertTrue(screenTexts(windowsOf(set)).containsAll(listOf("系统设置", "修改密码", "修改手机号", "通知设置", "清除缓存", "关于我们", "当前版本", "注销账号", "退出登录")))
        for ((row, screen) in listOf(
            R.id.relChangePassword to ChangePassWordActivity::class.java, R.id.relChangePhone to ChangePhoneActivity::class.java,
            R.id.relNotifySet to NotifySetActivity::class.java, R.id.relAboutUs to ProtocolListActivity::class.java
        )) {
            // Each row's intent is taken off the queue by next, so the following row's check sees
            // only its own start.
            tap(set, row)
            assertEquals(screen.name, next(set)!!.component!!.className)
        }
        // the cache row logs out of IM
        tap(set, R.id.relCache)
        waitUntil { ShadowToast.getTextOfLatestToast() == "退出IM成功" }
    }

    @Test
    fun logoutEndsTheSessionAndTheImLoginAndOpensPasswordLogin() {
        // The token is kept now so the test can show afterwards that logout removed this very
        // session.
        val token = AppSetting.getString("user_token", "")!!
        // The app/im/userSig route refuses only when imEnabled is false, so setting it true keeps
        // that route open.
        backend.accounts.account("13800000001")!!.addProperty("imEnabled", true)
        val set = open(SetActivity::class.java)
        // The sig comes from the backend's userSig, which encodes "20001" and an expiry.
        TUILogin.login(set, 0, "20001", backend.accounts.userSig("20001"), null)
        // The IM login must be complete, or the later LOGOUT status would prove nothing.
        waitUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }

        tap(set, R.id.tvLogout)
        // The dialog is added through a fragment transaction; passing time lets it commit before
        // findFragmentByTag.
        passTime()
        val dialog = set.supportFragmentManager.findFragmentByTag("CommonBottomDialog") as DialogFragment
        assertEquals("确定要退出登录吗？", dialog.requireView().findViewById<TextView>(R.id.tvTitle).text)
        // tvPass is the dialog's confirm; the logout starts only after it.
        dialog.requireView().findViewById<View>(R.id.tvPass).performClick()
        val login = awaitNext(set)
        assertEquals(LoginPasswordActivity::class.java.name, login.component!!.className)
        // login starts a new task and clears this one: Back leads out of the app
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(set.isFinishing)
        assertEquals("", AppSetting.getString("user_token", ""))
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().loginStatus)
        assertFalse(backend.accounts.sessions.containsKey(token))
    }

    @Test
    fun aPasswordChangeLogsOutAndTheNewPasswordLogsIn() {
        val a = open(ChangePassWordActivity::class.java)
        val old = a.findViewById<EditText>(R.id.etPassWordOld)
        tap(a, R.id.ivShowPassWordOld)
        assertEquals(InputType.TYPE_CLASS_TEXT, old.inputType)

        // The confirm differs from the new password in its last digit ("Xyz67891" against
        // "Xyz67890").
        type(a, R.id.etPassWordOld, "Abc12345")
        type(a, R.id.etPassWord, "Xyz67890")
        type(a, R.id.etPassWordConfirm, "Xyz67891")
        tap(a, R.id.tvSave)
        // The toast is read with no wait, and no modifyPwd request is logged, so the mismatch is
        // caught before anything is sent.
        assertEquals("2次输入的密码不一致！", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests.none { "modifyPwd" in it })

        // Only the old password is wrong now, so the refusal comes from the backend and no screen
        // is started.
        type(a, R.id.etPassWordOld, "wrong")
        type(a, R.id.etPassWordConfirm, "Xyz67890")
        tap(a, R.id.tvSave)
        waitUntil { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        assertNull(next(a))

        // The new and confirm fields keep "Xyz67890" from before; only the old password is
        // corrected.
        type(a, R.id.etPassWordOld, "Abc12345")
        tap(a, R.id.tvSave)
        assertEquals(LoginPasswordActivity::class.java.name, awaitNext(a).component!!.className)
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
        assertEquals("", AppSetting.getString("user_token", ""))
        // passwordLogin blanks the token itself, so the new password is what gets the login
        // through.
        assertEquals(MainActivity::class.java.name, passwordLogin("13800000001", "Xyz67890").component!!.className)
    }

    @Test
    fun aPhoneChangeNeedsTheCodeSentToTheNewPhoneWhichThenLogsIn() {
        val a = open(ChangePhoneActivity::class.java)
        // For 13800000001 the mask keeps the first three and last four digits.
        assertEquals("您当前的手机号为：138****0001", a.findViewById<TextView>(R.id.tvOldPhone).text)
        type(a, R.id.etPhone, "13900000009")
        tap(a, R.id.tvGetSms)
        passCaptcha(a)
        // The countdown label replaces the send text and the button stops taking clicks until it
        // ends.
        waitUntil { a.findViewById<TextView>(R.id.tvGetSms).text.startsWith("重新发送(") }
        assertFalse(a.findViewById<View>(R.id.tvGetSms).isClickable)
        // first is the code; second is its expiry.
        val code = backend.accounts.smsCodes.getValue("13900000009").first

        // This guarantees a wrong code: "000000" unless that is the real code, in which case
        // "111111".
        type(a, R.id.etCode, "000000".takeIf { it != code } ?: "111111")
        tap(a, R.id.tvSave)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" }
        assertFalse(a.isFinishing)
        type(a, R.id.etCode, code)
        tap(a, R.id.tvSave)
        waitUntil { a.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The stored phone follows the change, and the old password "Abc12345" then logs in with
        // the new number.
        assertEquals("13900000009", AppSetting.getString("user_phone", ""))
        assertEquals(MainActivity::class.java.name, passwordLogin("13900000009", "Abc12345").component!!.className)
    }

    @Test
    fun aPhoneChangeToATakenNumberIsRefused() {
        val a = open(ChangePhoneActivity::class.java)
        // Ten digits are rejected on the phone before any captcha or request.
        type(a, R.id.etPhone, "1390000000")
        tap(a, R.id.tvGetSms)
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast())
        type(a, R.id.etPhone, "13800000002")
        tap(a, R.id.tvGetSms)
        passCaptcha(a)
        // The check waits for the code to land in the backend's map, not for the countdown.
        waitUntil { backend.accounts.smsCodes.containsKey("13800000002") }
        type(a, R.id.etCode, backend.accounts.smsCodes.getValue("13800000002").first)
        tap(a, R.id.tvSave)
        waitUntil { ShadowToast.getTextOfLatestToast() == "该手机号已被使用" }
        assertFalse(a.isFinishing)
        // A refused change leaves the stored phone as it was.
        assertEquals("13800000001", AppSetting.getString("user_phone", ""))
    }

    @Test
    fun theNotificationSwitchesToggle() {
        val a = follow(open(SetActivity::class.java), R.id.relNotifySet, NotifySetActivity::class.java)
        for (id in listOf(R.id.btnImNotify, R.id.btnSysNotify)) {
            val switch = a.findViewById<SwitchButton>(id)
            // Only the flip on click is checked; whether the new state is saved is not.
            val before = switch.isChecked
            switch.performClick()
            assertEquals(!before, switch.isChecked)
        }
    }

    @Test
    fun serviceSettingsShowThePharmacistsConsultationFlags() {
        val a = open(ServiceSetActivity::class.java)
        // Waiting for the logged request makes sure the flags come from that response and not from
        // the layout defaults.
        waitUntil { backend.requests.contains("POST /app/detail/consultation/view") }
        waitUntil { a.findViewById<SwitchButton>(R.id.btnPicInquiry).isChecked }
        assertFalse(a.findViewById<SwitchButton>(R.id.btnVideoInquiry).isChecked)
    }

    @Test
    fun eachAgreementOpensItsPage() {
        val a = follow(open(SetActivity::class.java), R.id.relAboutUs, ProtocolListActivity::class.java)
        // The kind is appended per row: relDataProtocol must give web + "2" and relAppProtocol web
        // + "1".
        val web = backend.webUrl("agreement?userType=4&kind=")
        for ((row, title, kind) in listOf(Triple(R.id.relDataProtocol, "隐私协议", 2), Triple(R.id.relAppProtocol, "服务条款", 1))) {
            tap(a, row)
            val page = next(a)!!
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            assertEquals(web + kind, page.getStringExtra("url"))
            assertEquals(title, page.getStringExtra("title"))
        }
    }

    @Test
    fun feedbackIsSentWithItsPhoneAndBackWithUnsentTextAsksFirst() {
        val a = open(FeedbackActivity::class.java)
        val submit = a.findViewById<View>(R.id.btn_submit_feedback)
        type(a, R.id.et_feedback_content, "处方审核太慢")
        // "处方审核太慢" is 6 characters, so the counter reads 6 against the 400 limit.
        assertEquals("6/400", a.findViewById<TextView>(R.id.tv_word_count).text)
        // With content alone submit stays off; it turns on only once both the phone and the WeChat
        // fields are also filled.
        assertFalse(submit.isEnabled)
        type(a, R.id.et_phone_number, "13800000001")
        type(a, R.id.etWechat, "zx_wechat")
        assertTrue(submit.isEnabled)
        submit.performClick()
        waitUntil { a.isFinishing }
        assertEquals("反馈提交成功，感谢您的建议！", ShadowToast.getTextOfLatestToast())
        // single() also proves the submission was stored exactly once; "20001" is the signed-in
        // user.
        val sent = backend.table("feedbacks").single().asJsonObject
        assertEquals(listOf("处方审核太慢", "13800000001", "zx_wechat", "20001"),
            listOf("contents", "mobile", "wechat", "userId").map { sent[it].asString })

        val again = open(FeedbackActivity::class.java)
        type(again, R.id.et_feedback_content, "还没写完")
        // With unsent text, Back must not finish the screen and must ask first.
        again.onBackPressed()
        assertFalse(again.isFinishing)
        assertTrue(screenTexts(windowsOf(again)).contains("填写的内容未提交，确定要退出吗?"))
        viewWithText("确定").performClick()
        // The finish happens after the dialog's click is handled, so time is passed before
        // checking.
        passTime()
        assertTrue(again.isFinishing)
    }

    @Test
    fun aPendingCaStepOpensItsPageFromTheBackendAndIsDoneOnReturn() {
        // The controller is kept so the test can later drive the screen through a return.
        val controller = Robolectric.buildActivity(CaActivity::class.java).setup()
        val a = controller.get()
        waitUntil { a.findViewById<TextView>(R.id.tvRealNameStatus).text == "立即认证" }
        assertEquals(listOf("立即设置", "签署协议", "查阅签署", "查阅签署"),
            listOf(R.id.tvSignStatus, R.id.tvSignFreeStatus, R.id.tvSignAuthorizationStatus, R.id.tvPhysicianAgreementStatus).map { a.findViewById<TextView>(it).text })

        tap(a, R.id.relRealName)
        val page = awaitNext(a)
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(backend.webUrl("ca/authentication/done?userId=20001"), page.getStringExtra("url"))
        // This lifecycle run mimics coming back from the web page; the statuses are expected to
        // reload on it.
        controller.pause().stop().restart().start().resume()
        waitUntil { a.findViewById<TextView>(R.id.tvRealNameStatus).text == "已认证" }
        assertEquals("张晓 1101***********234", a.findViewById<TextView>(R.id.tvRealName).text)
        // Once the step is done its row stops taking clicks.
        assertFalse(a.findViewById<View>(R.id.relRealName).isClickable)

        // after the reload each step still opens its page once
        tap(a, R.id.relSignFree)
        assertEquals(backend.webUrl("ca/ext/sign/auto?userId=20001"), awaitNext(a).getStringExtra("url"))
        // After time passes no second intent is queued, so one tap opens the page once even after
        // the reload.
        passTime()
        assertNull(next(a))
    }

    @Test
    fun aDrawnSignatureIsUploadedAndShownOnTheCaPage() {
        val ca = Robolectric.buildActivity(CaActivity::class.java).setup()
        // Waiting for the loaded status makes sure relSign is tapped only after the CA data has
        // arrived.
        waitUntil { ca.get().findViewById<TextView>(R.id.tvSignStatus).text == "立即设置" }
        val a = follow(ca.get(), R.id.relSign, SignActivity::class.java)
        val pad = a.findViewById<PaintView>(R.id.paintView)
        tap(a, R.id.tvConfirmSign)
        // Confirming an empty pad gives only a toast and no upload.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast())
        draw(pad)
        tap(a, R.id.tvClearSign)
        // Clear must reset hasDrawn, or a cleared pad could still be uploaded.
        assertFalse(pad.hasDrawn)

        draw(pad)
        tap(a, R.id.tvConfirmSign)
        waitUntil { a.isFinishing }
        val seal = backend.rows("caSigns").single { it["userId"].asString == "20001" }
        assertEquals(1, seal["signStatus"].asInt)
        // The stored image must be real Base64 that decodes to a bitmap, not merely a non-empty
        // field.
        val image = Base64.getDecoder().decode(seal["signImageBase64"].asString)
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.size))

        // Returning to the CA screen must reload it and show the uploaded signature as a bitmap.
        ca.pause().stop().restart().start().resume()
        waitUntil { ca.get().findViewById<TextView>(R.id.tvSignStatus).text == "已设置" }
        assertEquals(View.VISIBLE, ca.get().findViewById<View>(R.id.linSignPic).visibility)
        assertTrue(ca.get().findViewById<ImageView>(R.id.ivSignPic).drawable is BitmapDrawable)
    }
}
