/*
 * Single-argument callback for MedicineUsageSettingDialog. Mode 0 treats the value as an ImageView
 * for onImageClick, and every other mode treats it as a TextView for onTextClick.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class MedicineUsageViewCallback implements Function1 {
    public final int mode;
    public final MedicineUsageSettingDialog dialog;

    public MedicineUsageViewCallback(MedicineUsageSettingDialog medicineUsageSettingDialog, int i) {
        this.mode = i;
        this.dialog = medicineUsageSettingDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return MedicineUsageSettingDialog.onImageClick(this.dialog, (ImageView) obj);
            default:
                // A value that is not a TextView throws ClassCastException.
                return MedicineUsageSettingDialog.onTextClick(this.dialog, (TextView) obj);
        }
    }
}
