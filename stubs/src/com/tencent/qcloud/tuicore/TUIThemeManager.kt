// Stand-in for Tencent TUICore's theme helper: resolves a theme attribute, in the application's theme, to the
// resource it points at.
package com.tencent.qcloud.tuicore

import android.content.Context
import android.util.TypedValue

object TUIThemeManager {
    @JvmStatic
    fun getAttrResId(context: Context?, attr: Int): Int {
        if (context == null || attr == 0) return 0
        val theme = context.resources.newTheme().apply {
            setTo(context.theme)
            if (context.applicationInfo.theme != 0) applyStyle(context.applicationInfo.theme, true)
        }
        val value = TypedValue()
        return if (theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}
