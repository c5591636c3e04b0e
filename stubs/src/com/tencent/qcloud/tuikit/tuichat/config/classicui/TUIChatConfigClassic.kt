// Stand-in for Tencent TUIChat's classic UI settings.
package com.tencent.qcloud.tuikit.tuichat.config.classicui

object TUIChatConfigClassic {
    @JvmStatic var useSystemCamera = false
}
