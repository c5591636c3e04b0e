/*
 * Wraps the repository's IM login-info request as a suspend function object, so the view model can
 * pass it as a loader.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.IMLoginInfoVo

/**
 * IM登录信息加载器：获取IM登录信息
 */
internal class LoginImInfoLoader(
    private val viewModel: MainViewModel
) : suspend () -> ApiResponse<IMLoginInfoVo> {

    override suspend fun invoke(): ApiResponse<IMLoginInfoVo> {
        return viewModel.repository.getLoginImInfo()
    }
}
