/*
 * Dialog button handler that dismisses the dialog and then finishes the FeedbackActivity, whatever
 * button index which reports.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import android.content.DialogInterface;

public final class FeedbackDismissAndFinishListener implements DialogInterface.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackDismissAndFinishListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing before finish keeps the dialog from outliving the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
