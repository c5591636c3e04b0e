// Stand-in for XXPermissions (JitPack only): one runtime permission.
package com.hjq.permissions.permission.base

interface IPermission {
    fun getPermissionName(): String
}
