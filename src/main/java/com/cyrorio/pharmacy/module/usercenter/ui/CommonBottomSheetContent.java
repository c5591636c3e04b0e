/*
 * A composable body that forwards its captured title, item list, subtitle, visible flag, dismiss
 * callback and selection callback to CommonBottomSheetsKt.SingleSelectionBottomSheet, in that
 * order, with the Composer it is invoked with. It has no branches, only unboxes the second
 * argument, and always returns Unit.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommonBottomSheetContent implements Function2 {
    public final String title;
    public final List items;
    public final String subtitle;
    public final boolean visible;
    public final Function0 onDismiss;
    public final Function1 onSelect;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The fixed constant 27655 goes through updateChangedFlags and is passed as the
        // changed-flags argument, so the flags given to this body by its caller are not forwarded.
        int changedDefault = RecomposeScopeImplKt.updateChangedFlags(27655);
        CommonBottomSheetsKt.SingleSelectionBottomSheet(this.title, this.items, this.subtitle, this.visible, this.onDismiss, this.onSelect, composer, changedDefault);
        return Unit.INSTANCE;
    }

    public CommonBottomSheetContent(String str, List list, String str2, boolean z, Function0 function0, Function1 function1, int i) {
        this.title = str;
        this.items = list;
        this.subtitle = str2;
        this.visible = z;
        this.onDismiss = function0;
        this.onSelect = function1;
    }
}
