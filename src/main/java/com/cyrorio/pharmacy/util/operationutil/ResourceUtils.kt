/*
 * Resolves a string resource through the Application that Utils returns.
 */
package com.cyrorio.pharmacy.util.operationutil

object ResourceUtils {
    @JvmStatic
    fun getString(resId: Int): String = Utils.getApp().getString(resId)
}
