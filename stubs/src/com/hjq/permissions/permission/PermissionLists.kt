// Stand-in for XXPermissions (JitPack only): the permissions the app asks for.
package com.hjq.permissions.permission

import android.Manifest
import com.hjq.permissions.permission.base.IPermission

object PermissionLists {
    private class AndroidPermission(private val name: String) : IPermission {
        override fun getPermissionName(): String = name
    }

    @JvmStatic
    fun getCameraPermission(): IPermission = AndroidPermission(Manifest.permission.CAMERA)

    @JvmStatic
    fun getRecordAudioPermission(): IPermission = AndroidPermission(Manifest.permission.RECORD_AUDIO)
}
