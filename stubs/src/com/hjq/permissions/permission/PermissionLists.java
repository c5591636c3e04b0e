// Stand-in for XXPermissions' PermissionLists (com.github.getActivity:XXPermissions, JitPack only): permission objects by name.
package com.hjq.permissions.permission;

import com.hjq.permissions.Permission;
import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {
    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return () -> Permission.CAMERA;
    }
}
