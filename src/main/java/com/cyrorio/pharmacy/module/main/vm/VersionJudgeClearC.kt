/*
 * Calling the instance as a suspend function emits null into MainViewModel's
 * consultationEventsSource; any exception from the emit is logged and swallowed.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.util.log.DevLog

class VersionJudgeClearC(
    private val viewModel: MainViewModel
) {

    suspend operator fun invoke() {
        try {
            viewModel.consultationEventsSource.emit(null)
        } catch (throwable: Exception) {
            DevLog.e("DevLog",throwable.message)
        }
    }
}
