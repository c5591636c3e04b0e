package com.cyrorio.pharmacy.util.operationutil

import android.app.Activity

object ActivityUtils {
    /** 栈顶的Activity */
    @JvmStatic
    fun topActivity(): Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
}
