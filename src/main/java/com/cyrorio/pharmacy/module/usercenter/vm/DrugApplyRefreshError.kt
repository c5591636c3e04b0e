/*
 * Handles a refresh error by emptying the tab's cached list, publishing the empty list, and then
 * reporting the load as handled with more data still possible.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

internal class DrugApplyRefreshError(private val state: DrugApplyTabState,
                                    private val model: DrugApplyModel,
        private val type: Int) : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) {
        // 刷新失败：清空 list
        val currentList = state.list
        // The list is cleared in place, so the instance kept in the tab state is the same one
        // listLiveData carries.
        currentList.clear()
        model.listLiveData.value = Pair(type, currentList)

        model.loadStateLiveData.value = Triple(type, true, (true to false))
    }
}
