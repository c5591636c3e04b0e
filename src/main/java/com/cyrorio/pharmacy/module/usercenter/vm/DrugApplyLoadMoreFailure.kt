/*
 * Handles a load-more failure response the same way as an error: pageNum goes back one, for
 * example from 3 to 2, and more data stays possible.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

internal class DrugApplyLoadMoreFailure(private val state: DrugApplyTabState,
                                       private val model: DrugApplyModel,
        private val type: Int) : ((Int?, String?) -> Unit) {

    override fun invoke(code: Int?, message: String?) {
        state.pageNum--
        // 加载失败：回退页码
        model.loadStateLiveData.value = Triple(type, true, (true to false))
    }
}
