// Stand-in for Tencent TUICore's global chat UI settings.
package com.tencent.qcloud.tuicore

object TUIConfig {
    @JvmStatic var enableGroupGridAvatar = false
    @JvmStatic var defaultAvatarImage = 0
    @JvmStatic var defaultGroupAvatarImage = 0
}
