/*
 * Collects SseRepository messages and hands each one, in order, to a new
 * PrescriptionApplySseHandler for the activity.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.cyrorio.pharmacy.net.SseRepository

class PrescriptionApplySseCollector(val activity: PrescriptionApplyActivity) {

    /**
     * lifecycleScope内收集
     */
    suspend fun collect() {
        SseRepository.messages.collect { msg ->
            PrescriptionApplySseHandler(activity).emit(msg)
        }
    }

}
