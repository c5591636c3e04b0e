/*
 * Converts dp to pixels by screen density, rounding half up: 10 dp at density 2.75 gives 28.
 */
package com.cyrorio.pharmacy.util.operationutil

object ScreenUtils {
    /** dp to px. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())
}
