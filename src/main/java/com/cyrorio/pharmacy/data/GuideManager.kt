/*
 * Tells whether a named guide has already been shown, using a private "guide_prefs"
 * SharedPreferences file that is opened on first use.
 */
package com.cyrorio.pharmacy.data

import android.content.Context
import android.content.SharedPreferences
import com.cyrorio.pharmacy.AppApplication

object GuideManager {

    // 代理属性：懒加载，初始化一次
    val prefs: SharedPreferences by lazy {
        AppApplication.instance.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE)
    }

    /**
     * 检查某个引导是否已显示
     */
    fun isGuideShown(key: String): Boolean {
        // An unknown key reads as false, so a guide counts as unshown until true is stored for it.
        return prefs.getBoolean(key, false)
    }
}
