package com.cyrorio.pharmacy.util.operationutil

import android.app.Activity

object ActivityUtils {
    /** The activity on top of the stack. */
    @JvmStatic
    fun topActivity(): Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
}
