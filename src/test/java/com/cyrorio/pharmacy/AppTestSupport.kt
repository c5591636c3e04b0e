package com.cyrorio.pharmacy

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.PharmacyBackend
import com.blankj.utilcode.util.SPUtils
import com.cyrorio.pharmacy.data.GuideManager
import com.cyrorio.pharmacy.net.RetrofitUtils
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.web.JSBridge
import com.tencent.qcloud.tuicore.TUILogin
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The backend stand-in on the port the app's LOCAL environment uses (pharmacy.backend.port). The app's pooled
 * connections went to the previous test's server, so they are dropped.
 */
fun startBackend(): PharmacyBackend {
    RetrofitUtils.defaultLazy.value.baseClient.value.connectionPool.evictAll()
    return PharmacyBackend().start(System.getProperty("pharmacy.backend.port", "8089").toInt())
}

/**
 * A device as a password login leaves it: a fresh session of [mobile] (13800000001 is bound to pharmacy 101), the
 * privacy terms agreed, no IM login, no guide or notice shown yet; [pharmacyId], when given, stored as the home shell
 * stores the bound pharmacy.
 */
fun signIn(backend: PharmacyBackend, mobile: String = "13800000001", pharmacyId: String? = null) {
    TUILogin.logout(null)
    GuideManager.prefs.edit().clear().commit()
    SPUtils.getInstance("").clear(true)
    val session = backend.accounts.login(backend.accounts.account(mobile)!!)
    AppSetting.putString("user_token", session.getValue("token"))
    AppSetting.putString("user_id", session.getValue("userId"))
    AppSetting.putString("user_phone", mobile)
    pharmacyId?.let { AppSetting.putString("user_pharmacy_id", it) }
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

/** Runs the main looper (and the clock) until [done] holds; requests go to the backend on real threads. */
fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/**
 * Runs the main looper until no request of the app is in flight on its HTTP client and nothing is left to run: every
 * answer has been handled, also one that changes nothing on screen.
 */
fun waitForAnswers() {
    val calls = RetrofitUtils.defaultLazy.value.baseClient.value.dispatcher
    waitUntil { calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
}

/** Destroys every activity still alive, as Android does when the process ends (AppRunner calls it when a test body ends). */
fun destroyActivities() {
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    val alive = Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }
    alive.forEach { runCatching { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) } }
    runCatching { shadowOf(Looper.getMainLooper()).idle() }
}

/** Lets throttled click listeners (1 s window) accept the next click. */
fun passTime(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The root views of every window on screen, bottom first: activities, then dialogs, then popups. */
@Suppress("UNCHECKED_CAST")
fun windowRoots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val field = global.getDeclaredField("mViews").apply { isAccessible = true }
    return (field.get(instance) as List<View>).sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
}

/** The windows of [activity]: its own and its dialogs', bottom first. */
fun windowsOf(activity: Activity): List<View> = windowRoots().filter { root ->
    var context = root.context
    while (context is ContextWrapper && context !== activity) context = context.baseContext
    root === activity.window.decorView || context === activity
}

/** The texts of the visible TextViews of the given windows (all by default), top window first. */
fun screenTexts(roots: List<View> = windowRoots()): List<String> = roots.reversed().flatMap { texts(it) }

private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** The visible view showing exactly [text], in the top-most window that has one. */
fun viewWithText(text: String): View = windowRoots().reversed().firstNotNullOfOrNull { find(it, text) }
    ?: throw AssertionError("no view shows \"$text\"; on screen: ${screenTexts()}")

private fun find(view: View, text: String): View? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** Draws every window into one PNG (dialogs centred over the activity). */
fun saveScreen(activity: Activity, file: File) {
    val decor = activity.window.decorView
    val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (root in windowsOf(activity)) {
        canvas.save()
        canvas.translate((decor.width - root.width) / 2f, if (root === decor) 0f else (decor.height - root.height) / 2f)
        root.draw(canvas)
        canvas.restore()
    }
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
