/*
 * Show listener that, whenever the dialog it is attached to becomes visible, passes that dialog to
 * InputBottomSheetFragment.expandSheet so the sheet is expanded on display.
 */
package com.cyrorio.pharmacy.module.drug;

import android.content.DialogInterface;

public final class InputSheetShowListener implements DialogInterface.OnShowListener {
    public InputSheetShowListener() {
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        InputBottomSheetFragment.expandSheet(dialogInterface);
    }
}
