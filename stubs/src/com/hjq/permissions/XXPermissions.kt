// Stand-in for XXPermissions (JitPack only): reports which of the asked permissions Android has
// granted to the app.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.base.IPermission

class XXPermissions private constructor(private val context: Context) {
    private val permissions = ArrayList<IPermission>()

    fun permission(permission: IPermission): XXPermissions {
        permissions.add(permission)
        return this
    }

    fun request(callback: OnPermissionCallback) {
        val (granted, denied) = permissions.partition {
            ContextCompat.checkSelfPermission(context, it.getPermissionName()) == PackageManager.PERMISSION_GRANTED
        }
        callback.onResult(granted, denied)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context)
    }
}
