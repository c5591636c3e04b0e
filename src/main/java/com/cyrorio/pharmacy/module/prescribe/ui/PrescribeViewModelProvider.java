/*
 * Factory function for the prescribe screen's view models: action 0 returns MainViewModel, and any
 * other value returns CancelReasonViewModel.
 */
package com.cyrorio.pharmacy.module.prescribe.ui;

import androidx.lifecycle.ViewModelProvider;

import com.cyrorio.pharmacy.module.main.vm.MainViewModel;
import com.cyrorio.pharmacy.module.prescribe.CancelReasonViewModel;

import kotlin.jvm.functions.Function0;

public final class PrescribeViewModelProvider implements Function0 {
    // Selects which view model is created.
    public final int action;
    public final PrescribeActivity activity;

    public PrescribeViewModelProvider(PrescribeActivity prescribeActivity, int i) {
        this.action = i;
        this.activity = prescribeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        PrescribeActivity prescribeActivity = this.activity;
        switch (i) {
            case 0:
                // A ViewModelProvider keyed on the activity returns the instance already held in
                // its ViewModelStore, so repeated calls share one view model across configuration
                // changes.
                return (MainViewModel) new ViewModelProvider(prescribeActivity).get(MainViewModel.class);
            default:
                return (CancelReasonViewModel) new ViewModelProvider(prescribeActivity).get(CancelReasonViewModel.class);
        }
    }
}
