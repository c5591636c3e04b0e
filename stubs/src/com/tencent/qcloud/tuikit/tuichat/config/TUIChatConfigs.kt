// Stand-in for Tencent TUIChat's settings.
package com.tencent.qcloud.tuikit.tuichat.config

object TUIChatConfigs {
    private val generalConfig = GeneralConfig()

    @JvmStatic
    fun getGeneralConfig(): GeneralConfig = generalConfig

    class GeneralConfig {
        var enableMultiDeviceForCall = false
        var enableVirtualBackgroundForCall = false
    }
}
