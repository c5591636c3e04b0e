/*
 * Click listener for MedicineUsageSettingDialog that captures two double values when built and
 * forwards them with the clicked view. Mode 0 calls onFirstDoseClick and every other mode
 * onSecondDoseClick.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.view.View;

public final class MedicineUsageDoseClickListener implements View.OnClickListener {
    public final int mode;
    public final MedicineUsageSettingDialog dialog;
    public final double firstValue;
    public final double secondValue;

    /**
     * The mode comes after both doubles, so (dialog, 0.5, 1.0, 1) stores 0.5 and 1.0 and chooses
     * the second handler.
     */
    public MedicineUsageDoseClickListener(MedicineUsageSettingDialog medicineUsageSettingDialog, double d, double d2, int i) {
        this.mode = i;
        this.dialog = medicineUsageSettingDialog;
        this.firstValue = d;
        this.secondValue = d2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MedicineUsageSettingDialog.onFirstDoseClick(this.dialog, this.firstValue, this.secondValue, view);
                return;
            default:
                MedicineUsageSettingDialog.onSecondDoseClick(this.dialog, this.firstValue, this.secondValue, view);
                return;
        }
    }
}
