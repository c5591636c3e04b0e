package com.cyrorio.pharmacy

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.PharmacyBackend
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the activity an intent names, as Android would for startActivity. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> start(intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

fun <T : Activity> launch(intent: Intent): T = start<T>(intent).get()

/** The screen covered by another and uncovered again, as when that one closes. */
fun ActivityController<*>.comeBack() {
    pause().stop()
    restart().start().resume()
}

/** The activity [from] started last, started in turn. */
fun <T : Activity> follow(from: Activity): T {
    waitUntil { shadowOf(from).peekNextStartedActivity() != null }
    return launch(shadowOf(from).nextStartedActivity)
}

/** The rows a RecyclerView shows, in order. */
fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

/** The row of a table of the backend's store with [key] = [value]. */
fun PharmacyBackend.row(table: String, key: String, value: String): JsonObject? =
    rows(table).firstOrNull { it[key]?.takeIf { v -> !v.isJsonNull }?.asString == value }

/** A finger stroke across [view]. */
fun stroke(view: View) {
    val t = SystemClock.uptimeMillis()
    val w = view.width.toFloat()
    val h = view.height.toFloat()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w * 0.5f, h * 0.3f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 0.8f, h * 0.6f, 0))
}
