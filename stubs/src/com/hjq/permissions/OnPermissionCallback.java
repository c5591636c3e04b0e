// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, JitPack only).
package com.hjq.permissions;

import java.util.ArrayList;

/** Told once per request which of the asked permissions were granted and which were denied. */
public interface OnPermissionCallback {
    void onResult(ArrayList<String> grantedList, ArrayList<String> deniedList);
}
