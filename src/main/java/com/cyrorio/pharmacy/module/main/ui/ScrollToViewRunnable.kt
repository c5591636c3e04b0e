/*
 * Scrolls the activity to a stored view when run. Every kind value, unknown ones included, makes
 * the same scrollToView call.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View

class ScrollToViewRunnable(private val activity: PrescriptionApplyActivity, private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.scrollToView(view = view)
            1 -> activity.scrollToView(view = view)
            2 -> activity.scrollToView(view = view)
            else -> activity.scrollToView(view = view)
        }
    }
}
