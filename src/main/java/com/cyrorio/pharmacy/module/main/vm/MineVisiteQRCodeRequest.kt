/*
 * Network step of getMineVisiteQRCode that returns the repository response unchanged.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.VisiteQRCodeInfo

/**
 * 执行 [MainViewModel.getMineVisiteQRCode] 的网络请求阶段。
 */
internal suspend fun MainViewModel.requestMineVisiteQRCode(): ApiResponse<VisiteQRCodeInfo> {
    return repository.getMineVisiteQRCode()
}
