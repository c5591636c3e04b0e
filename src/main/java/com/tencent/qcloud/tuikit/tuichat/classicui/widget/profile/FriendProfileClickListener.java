/*
 * Lets one listener class serve several controls of a friend profile. Each instance stores a
 * layout and an action code. On a click, the layout and the view go to the static
 * FriendProfileLayout handler that matches the code.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

import android.view.View;

/**
 * Click listener that dispatches to one of the profile layout's click handlers, chosen by {@code action}.
 */
public final class FriendProfileClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The handlers are static, so the layout they act on is passed back to them as an explicit
     * argument.
     */
    public final FriendProfileLayout layout;

    public FriendProfileClickListener(FriendProfileLayout friendProfileLayout, int action) {
        this.action = action;
        this.layout = friendProfileLayout;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 each go to the handler with the same number. Any other value, such as 7 or
        // -1, goes to onProfileActionClickDefault.
        switch (this.action) {
            case 0:
                FriendProfileLayout.onProfileActionClick0(this.layout, view);
                return;
            case 1:
                FriendProfileLayout.onProfileActionClick1(this.layout, view);
                return;
            case 2:
                FriendProfileLayout.onProfileActionClick2(this.layout, view);
                return;
            case 3:
                FriendProfileLayout.onProfileActionClick3(this.layout, view);
                return;
            case 4:
                FriendProfileLayout.onProfileActionClick4(this.layout, view);
                return;
            case 5:
                FriendProfileLayout.onProfileActionClick5(this.layout, view);
                return;
            case 6:
                FriendProfileLayout.onProfileActionClick6(this.layout, view);
                return;
            default:
                FriendProfileLayout.onProfileActionClickDefault(this.layout, view);
                return;
        }
    }
}
