/*
 * Click listener that forwards the clicked view to one of two WestMedicineCartBottomDialog static
 * handlers. Mode 0 selects onFirstClick and every other mode onSecondClick.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.view.View;

public final class WestMedicineCartClickListener implements View.OnClickListener {
    public final int mode;
    public final WestMedicineCartBottomDialog dialog;

    public WestMedicineCartClickListener(WestMedicineCartBottomDialog westMedicineCartBottomDialog, int i) {
        this.mode = i;
        this.dialog = westMedicineCartBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WestMedicineCartBottomDialog.onFirstClick(this.dialog, view);
                return;
            // Negative and larger mode values also land here.
            default:
                WestMedicineCartBottomDialog.onSecondClick(this.dialog, view);
                return;
        }
    }
}
