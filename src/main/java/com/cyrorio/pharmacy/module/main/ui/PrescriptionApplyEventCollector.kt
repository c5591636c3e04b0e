/*
 * Forwards each MainViewModel public event to a new PrescriptionApplyEventHandler, cancelling an
 * unfinished handler when a newer event arrives.
 */
package com.cyrorio.pharmacy.module.main.ui

import kotlinx.coroutines.flow.collectLatest

class PrescriptionApplyEventCollector(val activity: PrescriptionApplyActivity) {

    suspend fun collect() {
        activity.mainViewModel.publicEvents.collectLatest { event ->
            PrescriptionApplyEventHandler(activity).emit(event)
        }
    }

}
