/*
 * Click listener for MedicineUsageSettingDialog that passes the clicked view to one of three
 * static handlers. Mode 0 selects the first button handler, mode 1 the second, and every other
 * mode the third.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.view.View;

public final class MedicineUsageButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final MedicineUsageSettingDialog dialog;

    public MedicineUsageButtonClickListener(MedicineUsageSettingDialog medicineUsageSettingDialog, int i) {
        this.mode = i;
        this.dialog = medicineUsageSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MedicineUsageSettingDialog.onFirstButtonClick(this.dialog, view);
                return;
            case 1:
                MedicineUsageSettingDialog.onSecondButtonClick(this.dialog, view);
                return;
            default:
                // Reached by all modes other than 0 and 1, including unexpected values.
                MedicineUsageSettingDialog.onThirdButtonClick(this.dialog, view);
                return;
        }
    }
}
