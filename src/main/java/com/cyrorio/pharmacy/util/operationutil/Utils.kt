/*
 * Returns the Application held by the utilcode library, which ResourceUtils, ScreenUtils and
 * ToastUtils use.
 */
package com.cyrorio.pharmacy.util.operationutil

import android.app.Application

object Utils {
    @JvmStatic
    fun getApp(): Application = com.blankj.utilcode.util.Utils.getApp()
}
