/*
 * Requests version update information for the app's distribution channel through the repository's
 * HTTP wrapper.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.AppApplication
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.VersionInfo
import com.cyrorio.pharmacy.util.getChannelName

/**
 * 获取版本更新信息
 */
internal suspend fun MainViewModel.fetchVersionInfo(): ApiResponse<VersionInfo> {
    val repo = repository
    val context = AppApplication.instance!!
    // The channel name is parsed as an integer, and 8 is used when no channel name is found.
    val channelCode = (
        getChannelName(context)?.toInt()
            ?: 8
        ) // 渠道号为空时使用默认值
    return repo.executeHttp { repo.getVersionInfoCall(channelCode) }
}
