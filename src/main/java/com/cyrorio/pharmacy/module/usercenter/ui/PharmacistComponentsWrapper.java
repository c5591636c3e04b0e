/*
 * Replays one of two PharmacistComponentsKt calls with a stored text and action. Kind 0 calls
 * actionButton and any other kind calls dropdownField, each with the incoming Composer.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PharmacistComponentsWrapper implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 action;

    public PharmacistComponentsWrapper(String text, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object realComposer) {
        Composer it = (Composer) composer;
        ((Integer) realComposer).intValue();
        // Each branch passes a fixed constant through RecomposeScopeImplKt.a, 55 or 49. That
        // constant does not depend on the Integer argument, which is unboxed but not used.
        if (kind == 0) {
            PharmacistComponentsKt.actionButton(text, action, it, RecomposeScopeImplKt.a(55));
        } else {
            PharmacistComponentsKt.dropdownField(text, action, it, RecomposeScopeImplKt.a(49));
        }
        return Unit.INSTANCE;
    }
}
