/*
 * Runs observeFinishEventBlock each time the activity reaches STARTED and cancels it on stop.
 */
package com.cyrorio.pharmacy.module.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun PrescriptionApplyActivity.observeFinishEvent() {
    repeatOnLifecycle(Lifecycle.State.STARTED) { observeFinishEventBlock() }
}
