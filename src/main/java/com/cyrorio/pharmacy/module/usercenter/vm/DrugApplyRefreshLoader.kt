/*
 * Runs a pull-to-refresh request for one tab. It raises the model's dataLiveData flag only on the
 * tab's first load and fetches the page held in state. It then lowers the flag, marks the initial
 * load done and posts an unhandled load state. Last, it passes the response to handleResponse with
 * the refresh success, failure and error handlers.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.util.log.DevLog

internal class DrugApplyRefreshLoader(
    private val type: Int,
    private val model: DrugApplyModel,
    private val state: DrugApplyTabState,
    private val keyword: String?
) {

    /**
     * 下拉刷新：请求第 1 页，成功后覆盖 list
     */
    suspend fun load() {
        try {
            if (state.isInitialLoad) {
                // 初始加载：使用通用 loading
                model.dataLiveData.value = true
            }

            // The model has reset pageNum to 1 for the refresh.
            val response = model.repository.getMedicineList(
                type, model.pageSize, state.pageNum, keyword.orEmpty()
            )

            model.dataLiveData.value = false
            state.isInitialLoad = false
            // 请求返回后先更新加载状态，再处理列表
            model.loadStateLiveData.value = Triple(type, false, (true to false))

            model.handleResponse(
                response,
                onListSuccess = DrugApplyRefreshSuccess(state, model, type),
                onFailure = DrugApplyRefreshFailure(state, model, type),
                onError = DrugApplyRefreshError(state, model, type)
            )

        } catch (e: Exception) {
            // If the request throws, the flag is lowered and an unhandled state is posted, but the
            // list and isInitialLoad keep their values, so the next refresh counts as an initial
            // load again.
            DevLog.log("DevLog", e.message)
            model.dataLiveData.value = false
            model.loadStateLiveData.value = Triple(type, false, (true to false))
        }
    }
}
