/*
 * A no-argument callback that first clears the current focus through the FocusManager, passing
 * false, and then writes a boolean into the stored MutableState through
 * PharmacistFormScreenKt.setStateValue. Mode 0 writes false and any other mode writes true, so one
 * class serves both the hide and the show action.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearFocusAction implements Function0 {
    public final int mode;
    public final FocusManager focusManager;
    public final MutableState visible;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.focusManager.clearFocus(false);
                PharmacistFormScreenKt.setStateValue(this.visible, false);
                break;
            default:
                this.focusManager.clearFocus(false);
                PharmacistFormScreenKt.setStateValue(this.visible, true);
                break;
        }
        return Unit.INSTANCE;
    }

    public ClearFocusAction(FocusManager focusManager, MutableState mutableState, int i) {
        this.mode = i;
        this.focusManager = focusManager;
        this.visible = mutableState;
    }
}
