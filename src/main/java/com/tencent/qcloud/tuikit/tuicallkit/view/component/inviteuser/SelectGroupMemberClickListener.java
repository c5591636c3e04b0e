/*
 * Sends clicks on the group-member selection screen to one of two handlers in
 * SelectGroupMemberActivity, picked by type and given the activity.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser;

import android.view.View;

public final class SelectGroupMemberClickListener implements View.OnClickListener {
    public final int type;
    public final SelectGroupMemberActivity activity;

    public SelectGroupMemberClickListener(SelectGroupMemberActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 calls initView$lambda$3, and every other value calls initView$lambda$2.
        switch (this.type) {
            case 0:
                SelectGroupMemberActivity.initView$lambda$3(this.activity, view);
                break;

            default:
                SelectGroupMemberActivity.initView$lambda$2(this.activity, view);
                break;
        }
    }
}
