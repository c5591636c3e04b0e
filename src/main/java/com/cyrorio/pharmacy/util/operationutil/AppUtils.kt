/*
 * Forwards version-name and version-code lookups to the utilcode library's AppUtils, so Java can
 * call them statically.
 */
package com.cyrorio.pharmacy.util.operationutil

object AppUtils {
    @JvmStatic
    fun getAppVersionName(): String = com.blankj.utilcode.util.AppUtils.getAppVersionName()

    @JvmStatic
    fun getVersionCode(): Int = com.blankj.utilcode.util.AppUtils.getAppVersionCode()
}
