/*
 * Handles a successful refresh: replaces the tab's cached list in place with the first page,
 * publishes it, and then decides from the page size alone whether more pages exist.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.mine.DrugApplyBean

internal class DrugApplyRefreshSuccess(
    private val state: DrugApplyTabState,
    private val model: DrugApplyModel,
    private val type: Int
) : ((Int?, List<DrugApplyBean>?) -> Unit) {

    override fun invoke(totalCount: Int?, result: List<DrugApplyBean>?) {
        // 重置 pageNum（第一页固定为 1）
        state.pageNum = 1

        // 清空并替换 list
        val currentList = state.list
        currentList.clear()
        result?.let { currentList.addAll(it) }

        model.listLiveData.value = Pair(type, currentList)


        // Example: 7 items with pageSize 10 gives noMoreData true; exactly 10 gives false, so
        // load-more stays allowed; a null result counts as 0.
        val noMoreData = if (result?.size ?: 0 < model.pageSize) {
            // 第一页数据不足pageSize条, 说明已经没有更多数据了
            true
        } else {
            false
        }
        // 最后通知刷新成功，底部提示
        model.loadStateLiveData.value = Triple(type, true, (true to noMoreData))
    }
}
