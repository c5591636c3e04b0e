package com.cyrorio.pharmacy.module.main.ui;

import android.view.View;

/**
 * Click listener for SelectChineseMedicineActivity. Whatever the action value, onClick returns
 * without touching the view or the activity.
 */
public final class SelectChineseMedicineClickListener implements android.view.View.OnClickListener {
    // Selects which of the bundled click actions runs.
    public final int action;
    public final com.cyrorio.pharmacy.module.main.ui.SelectChineseMedicineActivity activity;

    public SelectChineseMedicineClickListener(com.cyrorio.pharmacy.module.main.ui.SelectChineseMedicineActivity selectChineseMedicineActivity, int i) {
        this.action = i;
        this.activity = selectChineseMedicineActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.action;
        // None of these clicks has an action bound to it.
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
