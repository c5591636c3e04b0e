/*
 * Reads the integer CHANNEL meta-data entry from the app's own manifest and returns it as a
 * string.
 */
package com.cyrorio.pharmacy.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

fun getChannelName(ctx: Context?): String? {
    try {
        var returnCode: String? = null
        try {
            if (ctx == null || TextUtils.isEmpty("CHANNEL")) {
                return null
            }

            // 从manifest中获取相应的渠道号
            val packageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    ctx.packageName, PackageManager.GET_META_DATA
                )
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Bundle.getInt returns 0 for a missing key, so an absent CHANNEL entry yields
                    // "0" rather than null.
                    returnCode = applicationInfo.metaData.getInt("CHANNEL").toString() + ""
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Stays null when the package lookup fails or the app has no meta-data bundle.
        return returnCode
    } catch (e: Exception) {
        // Any other exception yields an empty string, which is distinct from the null returned for
        // a null context or missing meta-data.
        return ""
    }
}
