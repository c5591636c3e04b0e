package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.mine.DrugApplyBean

internal class DrugApplyLoadMoreSuccess(
    private val state: DrugApplyTabState,
    private val model: DrugApplyModel,
    private val type: Int
) : ((Int?, List<DrugApplyBean>?) -> Unit) {

    override fun invoke(totalCount: Int?, result: List<DrugApplyBean>?) {
        // 追加数据到已有 list（先更新数据，再通知 loadStateLiveData）
        val currentList = state.list
        // A null or empty page leaves the list unchanged and posts nothing to listLiveData.
        result?.takeIf { it.isNotEmpty() }?.let {
            currentList.addAll(it)
            model.listLiveData.value = Pair(type, currentList)
        }
        // pageNum pages are loaded now. Example: pageNum 2, pageSize 10, totalCount 25 gives
        // 20 < 25, so more data remains. A null total counts as 0.
        val noMoreData = state.pageNum * model.pageSize >= (totalCount ?: 0)
        model.loadStateLiveData.value = Triple(type, true, (true to noMoreData))
    }
}
