/*
 * Restarts the scope collector each time the activity reaches STARTED and cancels it when the
 * activity drops below, so events are handled only while started.
 */
package com.cyrorio.pharmacy.module.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class PrescriptionApplyLifecycleCollector(val activity: PrescriptionApplyActivity) {

    /**
     * lifecycleScope内收集
     */
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(PrescriptionApplyScopeCollector(activity)) { collect() }
        }
    }

}
