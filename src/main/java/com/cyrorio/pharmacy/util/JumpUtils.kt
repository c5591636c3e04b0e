package com.cyrorio.pharmacy.util

import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.util.operationutil.ActivityUtils
import com.cyrorio.pharmacy.util.operationutil.Utils
import com.cyrorio.pharmacy.web.WebActivity

/**
 * Screen navigation.
 */
object JumpUtils {

    /**
     * A banner tap: opens its link in the web page, or nothing when it has none.
     */
    fun navBannerJump(banner: BannerVo) {
        val href = banner.href
        if (href.isNullOrEmpty()) return
        val builder = WebActivity.builder(ActivityUtils.topActivity() ?: Utils.getApp())
        builder.params.url = href
        builder.start()
    }
}
