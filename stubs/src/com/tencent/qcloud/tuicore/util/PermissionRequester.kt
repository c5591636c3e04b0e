// Stand-in for Tencent TUICore's permission helper: keeps the texts shown when a permission group is asked for.
package com.tencent.qcloud.tuicore.util

object PermissionRequester {
    private val contents = HashMap<String, PermissionRequestContent>()

    @JvmStatic
    fun setPermissionRequestContent(permissionGroup: String, content: PermissionRequestContent) {
        contents[permissionGroup] = content
    }

    class PermissionRequestContent {
        var reasonTitle: String? = null
        var reason: String? = null
        var deniedAlert: String? = null
    }
}
