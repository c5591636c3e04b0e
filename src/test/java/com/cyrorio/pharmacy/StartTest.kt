/*
 * Robolectric tests of what WelcomeActivity does on start: it shows the agreement on first launch,
 * goes to login or home, and offers an update when a newer version is published. Each test starts
 * its own backend and signs no one in, so the outcome rests on the stored agreement flag, the
 * stored token and the rows in the versions table. publish adds a version row before launch, and
 * launchWithUpdate waits for the UpdateDialog fragment before handing it to the test.
 */
package com.cyrorio.pharmacy

import android.content.Intent
import android.view.View
import backend.PharmacyBackend
import androidx.work.WorkManager
import com.cyrorio.pharmacy.imconfig.TIMAppService
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.main.ui.WelcomeActivity
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.widget.switchbutton.AgreementDialog
import com.cyrorio.pharmacy.widget.switchbutton.UpdateDialog
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** S1: the app's start — agreement, version check, and the screen it goes on to. */
@RunWith(AppRunner::class)
class StartTest {
    /**
     * Created fresh in setUp and stopped in tearDown.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    /**
     * forced goes straight into forcedUpdateFlag; the downloadUrl is what the forced test expects
     * the download intent to carry.
     */
    private fun publish(versionCode: Int, forced: Int) = backend.table("versions").add(JsonParser.parseString(
        """{"appChannel":8,"appVersion":"9.9.9","appVersionCode":$versionCode,"forcedUpdateFlag":$forced,
           "updateContents":"修复问题","downloadUrl":"http://127.0.0.1/app/new.apk"}"""))

    /** Starts an agreed app while a newer version is published; returns the screen and its update dialog. */
    private fun launchWithUpdate(forced: Int): Pair<WelcomeActivity, UpdateDialog> {
        // Setting the flag means the agreement is already accepted, so this start is not a first
        // launch.
        AppSetting.mmkv.encode("privacy_agreed", true)
        publish(versionCode = 101, forced = forced)
        val activity = launch()
        // The dialog appears only after the version check answers, so the test waits for the
        // fragment.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("UpdateDialog") != null }
        return activity to activity.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog
    }

    @Test
    fun firstLaunchShowsTheAgreementAndConfirmOpensPasswordLogin() {
        // The controller is kept so that the test can recreate the screen.
        val screen = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        var activity = screen.get()
        // the application's start-up: the IM service initialiser ran and WorkManager is set up
        assertTrue(TIMAppService.instance.initSetting != null)
        // WorkManager.getInstance throws when WorkManager was never initialised, so this call
        // checks that the start-up set it up.
        WorkManager.getInstance(activity)
        passTime()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AgreementDialog") is AgreementDialog)
        // Nothing may be started while the agreement is waiting.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // a rotation leaves one agreement, the one shown anew with its confirm
        activity = screen.recreate().get()
        passTime()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is AgreementDialog })

        viewWithText("同意").performClick()

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Confirming both stores the flag and finishes the screen after starting login.
        assertTrue(AppSetting.mmkv.decodeBool("privacy_agreed", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedTokenGoesToTheHomeScreen() {
        AppSetting.mmkv.encode("privacy_agreed", true)
        // The token is written straight to AppSetting rather than obtained by a login.
        AppSetting.putString("user_token", "t-1")
        val activity = launch()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun optionalUpdateCanBeSkippedAndGoesOnOnce() {
        val (activity, dialog) = launchWithUpdate(forced = 0)
        // An optional update can be dismissed.
        assertTrue(dialog.isCancelable)
        passTime()

        viewWithText("以后再说").performClick()

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After time passes, no second start appears, so skipping goes on exactly once.
        passTime()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun forcedUpdateOffersOnlyTheDownload() {
        val (activity, dialog) = launchWithUpdate(forced = 1)
        assertFalse(dialog.isCancelable)
        // A forced update hides the cancel button as well as blocking dismissal.
        assertEquals(View.GONE, dialog.vb.tvCancel.visibility)
        passTime()

        viewWithText("去更新").performClick()

        // The download intent is read with no wait, so it is started during the click.
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("http://127.0.0.1/app/new.apk", download.dataString)
        passTime()
        // No further screen follows; a forced update does not go on to login.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
