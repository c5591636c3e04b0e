/*
 * Collects viewModel.qrCode and, on each emission, copies the in-effect and pending package lists
 * into the fragment and into both adapters, then reselects the current tab so the shown list
 * follows. A null emission empties both lists.
 */
package com.cyrorio.pharmacy.module.main

// 收集问诊套餐数据，刷新已生效 / 待生效套餐列表及对应的适配器
class PackageObserver(private val fragment: MineFragment) {
    suspend fun observe() {
        fragment.viewModel.qrCode.collect { info ->
            fragment.activePackages = info?.inEffectList?.let { ArrayList(it) } ?: arrayListOf()
            fragment.unActivePackages = info?.pendingEffectList?.let { ArrayList(it) } ?: arrayListOf()
            val activeAdapter = fragment.activePackageAdapter
            activeAdapter.packageList = info?.inEffectList.orEmpty()
            activeAdapter.notifyDataSetChanged()

            val unActiveAdapter = fragment.unActivePackageAdapter
            unActiveAdapter.packageList = info?.pendingEffectList.orEmpty()
            unActiveAdapter.notifyDataSetChanged()

            fragment.selectTab(fragment.isActiveTab)
        }
    }
}
