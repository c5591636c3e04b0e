/*
 * Robolectric tests for TestActivity, the developer screen, checking which screen or fragment each
 * button opens and how the server-environment switch behaves. `open` builds the screen from an
 * explicit intent. `tap` clicks a view and returns the next launch the activity's shadow recorded.
 * The first test follows each button to its target, including the scanner's returned result. The
 * second test picks environments from the chooser dialog, with `ExitRefused` catching the process
 * exit that a real switch triggers.
 */
package com.cyrorio.pharmacy

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.doctor.environment.Environment
import com.cyrorio.pharmacy.module.im.ui.ConversationActivity
import com.cyrorio.pharmacy.module.login.ui.LoginSmsActivity
import com.cyrorio.pharmacy.module.main.ui.DefinedActivity
import com.cyrorio.pharmacy.module.main.ui.TestActivity
import com.cyrorio.pharmacy.module.main.ui.WelcomeActivity
import com.cyrorio.pharmacy.web.WebActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** D1: the developer screen, started by the intent its switch-server button builds. */
@RunWith(AppRunner::class)
class DevScreenTest {
    /**
     * Builds TestActivity through the full create/start/resume cycle, using the application
     * context for the intent, and returns the live instance.
     */
    private fun open(): TestActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(TestActivity::class.java, Intent(app, TestActivity::class.java)).setup().get()
    }

    /**
     * Returns null when the click launched nothing. Each `nextStartedActivity` read consumes one
     * recorded launch, so the taps must come in the order the launches happen.
     */
    private fun tap(a: Activity, id: Int): Intent? {
        passTime()
        a.findViewById<android.view.View>(id).performClick()
        passTime()
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun buttonsOpenSmsLoginTheWebPageTheScannerAndTheChats() {
        val a = open()
        // The screen starts on LOCAL. The second test relies on this when it picks LOCAL as the
        // current environment.
        assertEquals("当前环境：LOCAL", a.findViewById<TextView>(R.id.tvCurrentUrl).text.toString())
        assertEquals(LoginSmsActivity::class.java.name, tap(a, R.id.tvLogin)!!.component!!.className)
        assertEquals(WebActivity::class.java.name, tap(a, R.id.tvWeb)!!.component!!.className)
        val conversation = tap(a, R.id.button1)!!
        assertEquals(ConversationActivity::class.java.name, conversation.component!!.className)
        // The default of 0 makes a missing extra fail this assertion rather than pass unnoticed.
        assertEquals(2, conversation.getIntExtra("chatType", 0))
        // button2 starts no activity; it places a chat fragment in R.id.container, so the returned
        // intent is ignored.
        tap(a, R.id.button2)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.container) is TUIC2CChatFragment)

        // the scanner returns the scanned code as "result"
        val scan = tap(a, R.id.tvPrescibe)!!
        assertEquals(DefinedActivity::class.java.name, scan.component!!.className)
        // The scanner is built from the exact intent tvPrescibe produced, so it receives the same
        // extras the app sent.
        val scanner = Robolectric.buildActivity(DefinedActivity::class.java, scan).setup().get()
        // `remoteView` is a static on DefinedActivity filled during setup; handing it a code
        // finishes the scan without a camera.
        DefinedActivity.remoteView!!.supplyScanResult("6901234567892")
        assertTrue(scanner.isFinishing)
        assertEquals("6901234567892", shadowOf(scanner).resultIntent.getStringExtra("result"))
    }

    @Test
    fun switchingTheEnvironmentStoresItAndRestartsTheApp() {
        val a = open()
        tap(a, R.id.button)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Reads the chooser's item labels straight from the list adapter; the check mark marks the
        // environment currently in use.
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("正式环境 ", "本机环境 ✅"), items)
        // picking the current one only closes the dialog
        dialog.listView.performItemClick(null, Environment.LOCAL.ordinal, 0)
        assertEquals(Environment.LOCAL, EnvManager.environment)
        assertTrue(!dialog.isShowing)

        tap(a, R.id.button)
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // another one is stored, the launcher restarts in a new task and the process ends
        val exit = ExitRefused()
        System.setSecurityManager(exit)
        try {
            // This choice stores PROD, starts the launcher and then calls System.exit. ExitRefused
            // turns that exit into the SecurityException swallowed below, and the finally block
            // removes the manager even if something else throws.
            again.listView.performItemClick(null, Environment.PROD.ordinal, 0)
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(exit.exited)
        assertEquals("PROD", EnvManager.prefs.getString("key_current_env_name", null))
        val restart = shadowOf(a).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, restart.component!!.className)
        // A bit-mask test, because the restart intent may carry other flags alongside CLEAR_TASK.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** Stops System.exit so that the test run goes on, noting that it was called. */
    private class ExitRefused : SecurityManager() {
        var exited = false
        /**
         * Left empty so that installing this manager refuses no other permission check during the
         * test run; only exit is intercepted.
         */
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) {
            exited = true
            throw SecurityException("exit($status)")
        }
    }
}
