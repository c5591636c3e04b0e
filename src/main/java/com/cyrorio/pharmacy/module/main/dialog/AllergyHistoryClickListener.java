/*
 * Click listener that forwards the clicked view to one of two AllergyHistoryInputDialog static
 * handlers. Mode 0 selects onFirstClick and every other mode onSecondClick.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.view.View;

public final class AllergyHistoryClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held for the listener's lifetime, so the dialog stays reachable while any view keeps this
     * listener.
     */
    public final AllergyHistoryInputDialog dialog;

    public AllergyHistoryClickListener(AllergyHistoryInputDialog allergyHistoryInputDialog, int i) {
        this.mode = i;
        this.dialog = allergyHistoryInputDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AllergyHistoryInputDialog.onFirstClick(this.dialog, view);
                return;
            default:
                AllergyHistoryInputDialog.onSecondClick(this.dialog, view);
                return;
        }
    }
}
