// Stand-in for XXPermissions' IPermission (com.github.getActivity:XXPermissions, JitPack only).
package com.hjq.permissions.permission.base;

/** One Android runtime permission. */
public interface IPermission {
    String getPermissionName();
}
