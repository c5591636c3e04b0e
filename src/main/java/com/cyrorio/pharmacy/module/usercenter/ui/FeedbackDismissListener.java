/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import android.content.DialogInterface;

public final class FeedbackDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
