package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.util.log.DevLog

class DrugApplyLoadMoreLoader(
    private val type: Int,
    private val model: DrugApplyModel,
    private val state: DrugApplyTabState,
    private val keyword: String?
) {

    /**
     * 添加更多：请求 pageNum 对应的页，追加到 list
     */
    suspend fun load() {
        try {
            // The model has already incremented pageNum, so this asks for the next page. An
            // exception here goes to the error handler too, which steps the page back.
            val response = model.repository.getMedicineList(
                type, model.pageSize, state.pageNum, keyword.orEmpty()
            )
            model.handleResponse(
                response,
                onListSuccess = DrugApplyLoadMoreSuccess(state, model, type),
                onFailure = DrugApplyLoadMoreFailure(state, model, type),
                onError = DrugApplyLoadMoreError(state, model, type)
            )
        } catch (e: Exception) {
            DevLog.log("DevLog", e.message)
            DrugApplyLoadMoreError(state, model, type)(e)
        }
    }
}
