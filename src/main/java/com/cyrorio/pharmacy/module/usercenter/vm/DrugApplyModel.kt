package com.cyrorio.pharmacy.module.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount
import com.cyrorio.pharmacy.bean.mine.DrugApplyBean

class DrugApplyModel : BaseViewModel() {

    internal val repository by lazy { (UserCenterRepository()) }

    /** 按 tabIndex 缓存的每个 tab 的状态（pageNum / list / isInitialLoad） */
    internal val tabStates = mutableMapOf<Int, DrugApplyTabState>()

    /**
     * Tabs are created on first use. The explicit isInitialLoad = true matters because the data
     * class default is false; it makes the first refresh show the general loading indicator.
     */
    fun getOrCreateTabState(tabIndex: Int): DrugApplyTabState {
        return tabStates.getOrPut(tabIndex) {
            DrugApplyTabState(
                pageNum = 0,
                list = mutableListOf(),
                isInitialLoad = true
            )
        }
    }

    // Pair<列表tabIndex, 列表数据>
    val listLiveData = MutableLiveData<Pair<Int, MutableList<DrugApplyBean>>>()
    // Triple<列表tabIndex, 响应是否已处理, Pair<Boolean, 是否已无更多数据>>
    val loadStateLiveData = MutableLiveData<Triple<Int, Boolean?, Pair<Boolean, Boolean>?>>()
    // 各 type 数量事件（LiveData，非 Sticky，避免错乱）
    val typeCountEvent = SingleLiveEvent<PrescriptionTypeCount>()

    internal val pageSize = 10

    /**
     * 获取各处方类型 type 数量，结果更新到 [typeCountEvent]
     */
    fun getDrugApplyCountForType(type: String) {
        launch {
            DrugApplyCountLoader(this@DrugApplyModel, type).load()
        }
    }

    /**
     * 下拉刷新：请求第 1 页，成功后覆盖 list
     *
     * @param tabIndex 列表 tabIndex，用于按 tab 独立缓存列表状态
     * @param keyword 搜索关键词
     */
    fun getDrugApplyListForRefresh(tabIndex: Int, keyword: String?) {
        val state = getOrCreateTabState(tabIndex)
        state.pageNum = 1

        launch {
            DrugApplyRefreshLoader(tabIndex, this@DrugApplyModel, state, keyword).load()
        }
    }

    /**
     * 添加更多：pageNum + 1，请求下一页，追加到 list
     *
     * @param tabIndex 列表 tabIndex，用于获取对应 tab 的缓存状态
     * @param keyword 搜索关键词
     */
    fun getDrugApplyListByPageForLoadMore(tabIndex: Int, keyword: String?) {
        val state = getOrCreateTabState(tabIndex)
        // Incremented before the request so the loader sends the next page. The failure and error
        // handlers decrement it again, so a retry asks for the same page.
        state.pageNum++

        launch {
            DrugApplyLoadMoreLoader(tabIndex, this@DrugApplyModel, state, keyword).load()
        }
    }
}
