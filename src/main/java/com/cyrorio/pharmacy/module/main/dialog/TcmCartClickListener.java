/*
 * Click listener that passes the clicked view to one of two TcmCartBottomDialog static handlers.
 * Mode 0 calls onFirstClick and every other value onSecondClick.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.view.View;

public final class TcmCartClickListener implements View.OnClickListener {
    public final int mode;
    public final TcmCartBottomDialog dialog;

    public TcmCartClickListener(TcmCartBottomDialog tcmCartBottomDialog, int i) {
        this.mode = i;
        this.dialog = tcmCartBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TcmCartBottomDialog.onFirstClick(this.dialog, view);
                return;
            default:
                TcmCartBottomDialog.onSecondClick(this.dialog, view);
                return;
        }
    }
}
