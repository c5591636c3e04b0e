/*
 * A composable body that, when invoked with a Composer, draws one of two row composables from the
 * same title, visible flag and dismiss callback. Mode 0 draws CommonBottomSheetsKt.OptionRow, and
 * any other mode draws PharmacistComponentsKt.radioItem. The Integer passed as the second argument
 * is unboxed but not otherwise used, and the call always returns Unit.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContent implements Function2 {
    public final int mode;
    public final String title;
    public final boolean visible;
    public final Function0 onDismiss;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Each branch passes its own fixed constant through updateChangedFlags as the
        // changed-flags argument instead of the flags the caller passed in.
        switch (this.mode) {
            case 0:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                CommonBottomSheetsKt.OptionRow(this.title, this.visible, this.onDismiss, composer, changed2);
                break;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(7);
                PharmacistComponentsKt.radioItem(this.title, this.visible, this.onDismiss, composer, changed3);
                break;
        }
        return Unit.INSTANCE;
    }

    public BottomSheetContent(String str, boolean z, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.title = str;
        this.visible = z;
        this.onDismiss = function0;
    }
}
