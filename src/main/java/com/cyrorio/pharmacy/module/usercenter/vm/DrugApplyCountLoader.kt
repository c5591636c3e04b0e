/*
 * Fetches the count for one prescription type and hands the response to the model with a callback
 * that publishes it; any thrown exception is only logged.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.util.log.DevLog

internal class DrugApplyCountLoader(
    private val model: DrugApplyModel,
    private val type: String
) {

    suspend fun load() {
        try {
            val response = model.repository.getMedicineCountForType(type)
            model.handleResponse(
                response, DrugApplyCountCallback(model)
            )
        } catch (e: Exception) {
            DevLog.log("DevLog", e.message)
        }
    }
}
