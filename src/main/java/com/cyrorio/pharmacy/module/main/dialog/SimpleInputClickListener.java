/*
 * Click listener that passes the clicked view to one of two SimpleInputBottomDialog static
 * handlers. Mode 0 calls onFirstClick and any other mode onSecondClick.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.view.View;

public final class SimpleInputClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Strong reference kept for as long as a view holds this listener.
     */
    public final SimpleInputBottomDialog dialog;

    public SimpleInputClickListener(SimpleInputBottomDialog simpleInputBottomDialog, int i) {
        this.mode = i;
        this.dialog = simpleInputBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SimpleInputBottomDialog.onFirstClick(this.dialog, view);
                return;
            default:
                SimpleInputBottomDialog.onSecondClick(this.dialog, view);
                return;
        }
    }
}
