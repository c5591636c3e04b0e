/*
 * Click listener for MedicineUsageSettingDialog that captures two int values when built and
 * forwards them with the clicked view. Mode 0 selects onFirstCountClick and any other mode
 * onSecondCountClick.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.view.View;

public final class MedicineUsageCountClickListener implements View.OnClickListener {
    public final int mode;
    public final MedicineUsageSettingDialog dialog;
    public final int firstIndex;
    public final int secondIndex;

    /**
     * The mode is the last argument even though it is stored first, so callers must put the two
     * indices before the mode, for example (dialog, 2, 5, 0).
     */
    public MedicineUsageCountClickListener(MedicineUsageSettingDialog medicineUsageSettingDialog, int i, int i2, int i3) {
        this.mode = i3;
        this.dialog = medicineUsageSettingDialog;
        this.firstIndex = i;
        this.secondIndex = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MedicineUsageSettingDialog.onFirstCountClick(this.dialog, this.firstIndex, this.secondIndex, view);
                return;
            default:
                MedicineUsageSettingDialog.onSecondCountClick(this.dialog, this.firstIndex, this.secondIndex, view);
                return;
        }
    }
}
