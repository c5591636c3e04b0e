/*
 * Stores the arguments of a PharmacistComponentsKt.labeledRequiredRow call and replays that call
 * with whatever Composer it is invoked with, returning Unit.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PharmacistComponentsRecomposer implements Function2 {
    public final String text;
    public final boolean enabled;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int changedDefault;

    public PharmacistComponentsRecomposer(String text, boolean enabled, ComposableLambdaImpl content, int changed, int changedDefault) {
        this.text = text;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composer, Object realComposer) {
        Composer it = (Composer) composer;
        ((Integer) realComposer).intValue();
        // changed | 1 sets the lowest bit before RecomposeScopeImplKt.a: changed = 6 becomes 7,
        // while an odd value such as 7 stays 7. changedDefault is passed exactly as stored, and
        // the Integer argument is unboxed but not used.
        PharmacistComponentsKt.labeledRequiredRow(
                text, enabled, content, it,
                RecomposeScopeImplKt.a(changed | 1),
                changedDefault);
        return Unit.INSTANCE;
    }
}
