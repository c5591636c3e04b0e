// Stand-in for Tencent TUICore's device information helper.
package com.tencent.qcloud.tuicore.util

import android.os.Build

object TUIBuild {
    @JvmStatic fun getBrand(): String = Build.BRAND
    @JvmStatic fun getManufacturer(): String = Build.MANUFACTURER
    @JvmStatic fun getModel(): String = Build.MODEL
    @JvmStatic fun getVersion(): String = Build.VERSION.RELEASE
    @JvmStatic fun getVersionInt(): Int = Build.VERSION.SDK_INT
}
