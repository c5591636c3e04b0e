/*
 * Suspends on the repository QR code call and returns its response unchanged.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse

/**
 * 执行 [MainViewModel.getQRCode] 的网络请求阶段。
 */
internal suspend fun MainViewModel.requestQRCode(): ApiResponse<String> {
    return repository.getQRCode()
}
