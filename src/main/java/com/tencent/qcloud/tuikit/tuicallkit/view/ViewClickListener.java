/*
 * One click listener class is shared by views in call layouts, the recent-calls list and chat
 * profile screens. The int given at construction picks which static handler gets the clicked view.
 * The listener holds no owner reference, so each handler has only the View to work with.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.recents.RecentCallsFragment;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout.SingleCallVideoLayout;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout.VideoView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a listener always routes to the same handler for its whole life.
     */
    public final int type;

    public ViewClickListener(int type) {
        this.type = type;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 10 each map to one handler. Any other value falls through the switch, which
        // has no default, so the click does nothing. Pairs such as 4 and 5 reach different
        // handlers of the same class.
        switch (this.type) {
            case 0:
                GroupCallView.initView$lambda$0(view);
                break;

            case 1:
                SingleCallView.initVideoCallType$lambda$2(view);
                break;

            case 2:
                RecentCallsFragment.initViewModel$lambda$9(view);
                break;

            case 3:
                SingleCallVideoLayout.initView$lambda$0(view);
                break;

            case 4:
                VideoView.initView$lambda$0(view);
                break;

            case 5:
                VideoView.initView$lambda$1(view);
                break;

            case 6:
                FriendProfileLayout.initActions$lambda$1(view);
                break;

            case 7:
                FriendProfileLayout.initActions$lambda$2(view);
                break;

            case 8:
                GroupInfoLayout.initTextClick$lambda$2(view);
                break;

            case 9:
                GroupInfoLayout.initTextClick$lambda$4(view);
                break;

            case 10:
                GroupInfoLayout.initTextClick$lambda$5(view);
                break;
        }
    }
}
