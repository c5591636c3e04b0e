/*
 * Handles a refresh failure response by clearing the tab's list in place and republishing it, so
 * observers see an empty list for that tab, then marks the load as handled.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

internal class DrugApplyRefreshFailure(private val state: DrugApplyTabState,
                                      private val model: DrugApplyModel,
        private val type: Int) : ((Int?, String?) -> Unit) {

    override fun invoke(code: Int?, message: String?) {
        // 刷新失败：清空 list
        val currentList = state.list
        currentList.clear()
        model.listLiveData.value = Pair(type, currentList)

        model.loadStateLiveData.value = Triple(type, true, (true to false))
    }
}
