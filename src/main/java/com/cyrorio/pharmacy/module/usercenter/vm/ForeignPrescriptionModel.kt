/*
 * Backs a paged list of foreign prescriptions split into tabs keyed by an integer type, plus a
 * per-type count request. Each tab keeps its own page number, accumulated list and first-load flag
 * in a map, created on first use by getTabState. Callers pass that state back into the refresh and
 * load-more methods, which mutate it in place. Refresh resets to page one and replaces the list,
 * while load more appends the next page. Results reach observers through listData, and loadState
 * reports per type whether the list is finished.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount
import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean

class ForeignPrescriptionModel : BaseViewModel() {

    val repository by lazy { UserCenterRepository() }

    private val pageSize = 10

    /**
     * Entries are keyed by tab type and never removed, so a tab's paging state survives switching
     * between tabs.
     */
    private val tabStates = mutableMapOf<Int, ForeignPrescriptionTabState>()

    fun getTabState(type: Int): ForeignPrescriptionTabState {
        // getOrPut returns the same instance on later calls, so changes made by the fetch methods
        // persist for that type. A new tab starts at page 0 with its first load still pending.
        return tabStates.getOrPut(type) {
            ForeignPrescriptionTabState(pageNum = 0, list = mutableListOf(), isInitialLoad = true)
        }
    }

    /**
     * The type travels with the list so observers can route it to the right tab. The list sent is
     * the tab's own mutable list, not a copy.
     */
    val listData: MutableLiveData<Pair<Int, MutableList<ForeignPrescriptionBean>>> = MutableLiveData()
    val loadState: MutableLiveData<Triple<Int, Boolean, Pair<Boolean, Boolean>>> = MutableLiveData()
    val typeCount: SingleLiveEvent<PrescriptionTypeCount> = SingleLiveEvent()

    fun getForeignPrescriptionListByPageForLoadMore(type: Int, tabState: ForeignPrescriptionTabState, keyword: String) {
        // Advanced before the request so the next page is asked for; the failure branches step
        // it back.
        tabState.pageNum++
        launch {
                val resp = repository.getForeignPrescriptionList(type, pageSize, tabState.pageNum, keyword)
                handleResponse(resp, onListSuccess = { total, list ->
                    tabState.list.let { b ->
                        list?.let {
                            // An empty page leaves listData unchanged, but loadState is still
                            // emitted below.
                            if (it.isNotEmpty()) {
                                b.addAll(it)
                                listData.value = type to b
                            }
                        }
                        // true when the loaded pages already cover the total count
                        val isLastPage = tabState.pageNum * pageSize >= (total ?: 0)
                        // For example, pageNum 2 with total 25 gives 2 * 10 = 20 < 25, so more
                        // remains. A null total counts as 0, so any page is then last.
                        loadState.value = Triple(type, true, true to isLastPage)
                    }
                }, onFailure = { _, _ ->
                    tabState.pageNum--
                    loadState.value = Triple(type, true, true to false)
                }, onError = {
                    tabState.pageNum--
                    loadState.value = Triple(type, true, true to false)
                })
        }
    }

    fun getForeignPrescriptionListForRefresh(type: Int, tabState: ForeignPrescriptionTabState, keyword: String) {
        // A refresh always asks for the first page.
        tabState.pageNum = 1
        launch {
                // Only a tab's first load raises dataLiveData. It is lowered once the response
                // arrives, whatever the outcome.
                if (tabState.isInitialLoad) {
                    dataLiveData.value = true
                }
                val resp = repository.getForeignPrescriptionList(type, pageSize, tabState.pageNum, keyword)
                dataLiveData.value = false
                // Cleared after the first request, so later refreshes skip raising dataLiveData.
                tabState.isInitialLoad = false
                loadState.value = Triple(type, false, true to false)
                handleResponse(resp, onListSuccess = { _, list ->
                    tabState.pageNum = 1
                    tabState.list.let { b ->
                        b.clear()
                        list?.let { b.addAll(it) }
                        listData.value = type to b
                        // fewer items than a full page means there is nothing more to load
                        val isLastPage = (list?.size ?: 0) < pageSize
                        loadState.value = Triple(type, true, true to isLastPage)
                    }
                }, onFailure = { _, _ ->
                    tabState.list.let { b ->
                        b.clear()
                        // Emits the just-cleared list, so a failed refresh shows an empty tab,
                        // whereas a failed load more keeps the rows already shown.
                        listData.value = type to b
                    }
                    loadState.value = Triple(type, true, true to false)
                }, onError = {
                    tabState.list.let { b ->
                        b.clear()
                        listData.value = type to b
                    }
                    loadState.value = Triple(type, true, true to false)
                })
        }
    }

    /**
     * Takes the type as a String, unlike the Int used by the list methods, and publishes its
     * result as a one-shot event.
     */
    fun getForeignPrescriptionForType(type: String) {
        launch {
                val resp = repository.getForeignPrescriptionCountForType(type)
                // Only the success branch is handled, so a failed request leaves typeCount
                // unchanged.
                handleResponse(resp, onSuccess = {
                    typeCount.value = it
                })
        }
    }
}
