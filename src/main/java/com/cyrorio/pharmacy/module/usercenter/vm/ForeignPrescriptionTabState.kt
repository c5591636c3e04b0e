package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean

// 单个 Tab 的列表状态
data class ForeignPrescriptionTabState(
    var pageNum: Int,
    var list: MutableList<ForeignPrescriptionBean>,
    var isInitialLoad: Boolean // 标记是否首次加载
)
