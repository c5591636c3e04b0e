/*
 * Calling the instance as a suspend function emits the given VersionInfo into MainViewModel's
 * consultationEventsSource. A null dto makes the !! throw, which is logged, so nothing is emitted.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.VersionInfo
import com.cyrorio.pharmacy.util.log.DevLog

class VersionJudgeEmit(
    private val viewModel: MainViewModel,
    private val dto: VersionInfo?
) {

    suspend operator fun invoke() {
        try {
            viewModel.consultationEventsSource.emit(dto!!)
        } catch (throwable: Exception) {
            DevLog.e("DevLog",throwable.message)
        }
    }
}
