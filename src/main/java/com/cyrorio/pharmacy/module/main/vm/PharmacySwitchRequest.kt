/*
 * Suspends on the repository pharmacy switch call and returns its ApiResponse unchanged.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse

/**
 * 执行 [MainViewModel.pharmacySwitch] 的网络请求阶段。
 */
internal suspend fun MainViewModel.requestPharmacySwitch(): ApiResponse<Boolean> {
    return repository.pharmacySwitch()
}
