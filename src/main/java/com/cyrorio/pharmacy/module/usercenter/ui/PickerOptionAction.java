/*
 * A no-argument action that sends one fixed value, chosen by option, to a captured callback.
 * Options 0 and 1 pass one of two literal strings, so their callback must accept text. Options 2
 * to 6 and every other value pass an ActivePicker constant: 2 gives DATE_QUAL, 3 DATE_REG_END, 4
 * DATE_REG_START, 5 TYPE, 6 ETHNICITY, and any other value EDUCATION. A caller must therefore pair
 * each option with a callback that accepts that value's type.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickerOptionAction implements Function0 {
    public final int option;
    public final Function1 callback;

    @Override
    public final Object invoke() {
        int option = this.option;
        Unit unit = Unit.INSTANCE;
        Function1 callback = this.callback;
        switch (option) {
            case 0: {
                int index = PharmacistComponentsKt.initialIndex;
                callback.invoke("男");
                return unit;
            }
            case 1: {
                int index = PharmacistComponentsKt.initialIndex;
                callback.invoke("女");
                return unit;
            }
            case 2:
                callback.invoke(ActivePicker.DATE_QUAL);
                return unit;
            case 3:
                callback.invoke(ActivePicker.DATE_REG_END);
                return unit;
            case 4:
                callback.invoke(ActivePicker.DATE_REG_START);
                return unit;
            case 5:
                callback.invoke(ActivePicker.TYPE);
                return unit;
            case 6:
                callback.invoke(ActivePicker.ETHNICITY);
                return unit;
            default:
                callback.invoke(ActivePicker.EDUCATION);
                return unit;
        }
    }

    public PickerOptionAction(int i, Function1 function1) {
        this.option = i;
        this.callback = function1;
    }
}
