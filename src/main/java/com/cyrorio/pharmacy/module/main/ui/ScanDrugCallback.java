/*
 * Click handler for the scan-drug screen, selected by action: 0 logs and closes the activity, and
 * every other value opens AddDrugActivity with the activity's chronic-disease flag and a fixed 0.
 * The clicked view arrives as obj and is cast, so a view of the wrong type throws
 * ClassCastException before anything runs.
 */
package com.cyrorio.pharmacy.module.main.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrorio.pharmacy.module.drug.AddDrugActivity;
import com.cyrorio.pharmacy.util.log.DevLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScanDrugCallback implements Function1 {
    // Selects which of the bundled click actions runs.
    public final int action;
    public final ScanDrugActivity activity;

    public ScanDrugCallback(ScanDrugActivity scanDrugActivity, int i) {
        this.action = i;
        this.activity = scanDrugActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        ScanDrugActivity scanDrugActivity = this.activity;
        switch (i) {
            case 0:
                ImageView bindingAccess = (ImageView) obj;
                DevLog.log("devnote", "点击了关闭的===");
                // Nothing is launched on close; the activity just finishes.
                scanDrugActivity.finish();
                return unit;
            case 1:
                LinearLayout bindingAccess2 = (LinearLayout) obj;
                AddDrugActivity.Companion.start(scanDrugActivity, scanDrugActivity.getChronicDiseaseNeed(), 0);
                return unit;
            default:
                // Branch 1 and the default do the same thing and differ only in the view type they
                // cast to.
                TextView bindingAccess3 = (TextView) obj;
                AddDrugActivity.Companion.start(scanDrugActivity, scanDrugActivity.getChronicDiseaseNeed(), 0);
                return unit;
        }
    }
}
