// Stand-in for XXPermissions' Permission name constants (com.github.getActivity:XXPermissions, JitPack only).
package com.hjq.permissions;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    private Permission() {
    }
}
