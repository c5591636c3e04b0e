/*
 * Sends clicks on the exit-confirmation dialog's two buttons to its handlers, using type to pick
 * the handler and passing the dialog along.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view;

import android.view.View;

public final class ConfirmExitClickListener implements View.OnClickListener {
    public final int type;
    public final ConfirmExitDialog dialog;

    public ConfirmExitClickListener(ConfirmExitDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 reaches initView$lambda$1; any other value, not just 1, goes to
        // initView$lambda$0.
        switch (this.type) {
            case 0:
                ConfirmExitDialog.initView$lambda$1(this.dialog, view);
                break;

            default:
                ConfirmExitDialog.initView$lambda$0(this.dialog, view);
                break;
        }
    }
}
