/*
 * Sends a click to a static handler on FriendProfileLayout, passing the stored extension info and
 * the clicked view, with the action code fixed at construction.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

import android.view.View;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

/**
 * Click listener that dispatches an extension click to the profile layout, chosen by {@code action}.
 */
public final class ExtensionInfoClickListener implements View.OnClickListener {
    public final int action;
    public final TUIExtensionInfo info;

    public ExtensionInfoClickListener(TUIExtensionInfo info, int action) {
        this.action = action;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches onExtensionClick0, and any other value, such as 1 or -1, goes to the
        // default handler.
        switch (this.action) {
            case 0:
                FriendProfileLayout.onExtensionClick0(this.info, view);
                return;
            default:
                FriendProfileLayout.onExtensionClickDefault(this.info, view);
                return;
        }
    }
}
