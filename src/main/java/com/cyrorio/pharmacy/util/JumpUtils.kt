package com.cyrorio.pharmacy.util

import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.util.operationutil.ActivityUtils
import com.cyrorio.pharmacy.util.operationutil.Utils
import com.cyrorio.pharmacy.web.WebActivity

/**
 * 页面跳转
 */
object JumpUtils {

    /**
     * 轮播图点击：有链接时在网页中打开，没有链接时不跳转
     */
    fun navBannerJump(banner: BannerVo) {
        val href = banner.href
        if (href.isNullOrEmpty()) return
        val builder = WebActivity.builder(ActivityUtils.topActivity() ?: Utils.getApp())
        builder.params.url = href
        builder.start()
    }
}
