/*
 * Network step for pharmacyUserInfo1 that suspends on the repository user info call and returns
 * its ApiResponse as is.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.PharmacyUserBaseInfoVo

/**
 * 执行 [MainViewModel.pharmacyUserInfo1] 的网络请求阶段。
 */
internal suspend fun MainViewModel.requestPharmacyUserInfo(): ApiResponse<PharmacyUserBaseInfoVo> {
    return repository.getPharmacyUserInfo()
}
