// Stand-in for Tencent TUICore: a component that ServiceInitializer starts with the application.
package com.tencent.qcloud.tuicore.interfaces

import android.content.Context

interface TUIInitializer {
    fun init(context: Context)
}
