/*
 * Handles a load-more error by stepping the tab's page number back one, so the next load-more
 * requests the same page again, and reports the load as handled with more data still possible.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

internal class DrugApplyLoadMoreError(private val state: DrugApplyTabState,
                                     private val model: DrugApplyModel,
        private val type: Int) : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) {
        state.pageNum--
        // 加载出错：回退页码
        model.loadStateLiveData.value = Triple(type, true, (true to false))
    }
}
