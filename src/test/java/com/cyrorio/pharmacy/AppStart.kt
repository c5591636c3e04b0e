package com.cyrorio.pharmacy

import com.cyrorio.pharmacy.module.main.ui.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Starts the app as Android would (the launcher activity) against the backend stand-in, and prints the screen
 * reached and its texts; saves it as target/screen.png. Run by the README's start command, not by the test run.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val backend = startBackend()
        try {
            var controller: ActivityController<out android.app.Activity> = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
            passTime(2000)
            var activity: android.app.Activity = controller.get()
            var next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
            while (next != null) {
                val started = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out android.app.Activity>, next).setup()
                if (activity.isFinishing) controller.pause().stop().destroy()
                passTime(2000)
                controller = started
                activity = started.get()
                next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
            }
            println("Screen: ${activity.javaClass.name}")
            screenTexts(windowsOf(activity)).forEach { println("  | $it") }
            val png = File("target/screen.png")
            saveScreen(activity, png)
            println("Saved ${png.absolutePath}")
        } finally {
            backend.stop()
        }
    }

    init {
        ShadowLog.stream = null
    }
}
