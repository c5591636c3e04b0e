// Stand-in for Tencent TUIChat's minimalist UI settings.
package com.tencent.qcloud.tuikit.tuichat.config.minimalistui

object TUIChatConfigMinimalist {
    @JvmStatic var useSystemCamera = false
}
