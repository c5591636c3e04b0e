package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.mine.DrugApplyBean

/**
 * 用药申请列表 [tab] 分页状态
 */
data class DrugApplyTabState(
    // 初始页码为0, 下拉刷新成功后置为1, 传给接口
    var pageNum: Int = 0,
    var list: MutableList<DrugApplyBean> = mutableListOf(),
    var isInitialLoad: Boolean = false
) {
    /** Only a tab's first load uses the general loading dialog. */
    val showLoading: Boolean get() = isInitialLoad
}
