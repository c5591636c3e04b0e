/*
 * Resets one piece of form state, chosen by kind, when invoked. Kind 0 writes Boolean.FALSE
 * directly, and kinds 2, 3, 5, 6, 7 and 8 write ActivePicker.NONE. Kinds 1, 4 and 9 through 12,
 * plus any other value, go through PharmacistFormScreenKt.setStateValue with false.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PharmacistStateResetAction implements Function0 {
    public final int kind;
    /**
     * The state is a raw MutableState, so nothing checks that kind matches what it holds; a picker
     * kind given a Boolean state would store an ActivePicker there.
     */
    public final MutableState state;

    public PharmacistStateResetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final MutableState st = state;
        switch (kind) {
            case 0:
                st.setValue(Boolean.FALSE);
                break;
            case 1: PharmacistFormScreenKt.setStateValue(st, false); break;
            case 2: st.setValue(ActivePicker.NONE); break;
            case 3: st.setValue(ActivePicker.NONE); break;
            case 4: PharmacistFormScreenKt.setStateValue(st, false); break;
            case 5: st.setValue(ActivePicker.NONE); break;
            case 6: st.setValue(ActivePicker.NONE); break;
            case 7: st.setValue(ActivePicker.NONE); break;
            case 8: st.setValue(ActivePicker.NONE); break;
            case 9: PharmacistFormScreenKt.setStateValue(st, false); break;
            case 10: PharmacistFormScreenKt.setStateValue(st, false); break;
            case 11: PharmacistFormScreenKt.setStateValue(st, false); break;
            case 12: PharmacistFormScreenKt.setStateValue(st, false); break;
            default:
                PharmacistFormScreenKt.setStateValue(st, false);
                break;
        }
        return unit;
    }
}
