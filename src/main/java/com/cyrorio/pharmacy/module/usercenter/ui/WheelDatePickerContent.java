/*
 * A composable body that calls WheelDatePickerKt.WheelPicker again with the modifier, items,
 * selection, value, callbacks and label captured at construction, plus the two stored flag values.
 * It has no branches, and it always returns Unit. The Integer passed to invoke is unboxed but not
 * used.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WheelDatePickerContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Integer selected;
    public final Object value;
    public final Function1 onSelect;
    public final String label;
    public final Function1 onChange;
    public final int changed;
    public final int changedDefault;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The stored changed value has its lowest bit set before it goes through
        // updateChangedFlags, while changedDefault is passed unaltered; for example, a stored 6
        // becomes 7.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WheelDatePickerKt.WheelPicker(this.modifier, this.items, this.selected, this.value, this.onSelect, this.label, this.onChange, composer, changed2, this.changedDefault);
        return Unit.INSTANCE;
    }

    public WheelDatePickerContent(Modifier modifier, List list, Integer num, Object obj, Function1 function1, String str, Function1 function12, int i, int i2) {
        this.modifier = modifier;
        this.items = list;
        this.selected = num;
        this.value = obj;
        this.onSelect = function1;
        this.label = str;
        this.onChange = function12;
        this.changed = i;
        this.changedDefault = i2;
    }
}
