// Stand-in for Tencent TUICore's theme helper: resolves a theme attribute to the resource it points at.
package com.tencent.qcloud.tuicore

import android.content.Context
import android.util.TypedValue

object TUIThemeManager {
    @JvmStatic
    fun getAttrResId(context: Context?, attr: Int): Int {
        val value = TypedValue()
        return if (context != null && attr != 0 && context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}
