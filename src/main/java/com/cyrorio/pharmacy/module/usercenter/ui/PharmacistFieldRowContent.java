/*
 * Composable body with two layouts chosen by kind. Kind 0 lays out a row holding the text, a
 * spacer and an arrow-down icon, and kind 1 hands the text to
 * PharmacistListScreenKt.pharmacistListItem. The arrow icon is built from path data on first need
 * and kept in KeyboardArrowDownKt.a for reuse. Which constructor was called fixes the kind.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PharmacistFieldRowContent implements Function2 {
    public final String text;
    /**
     * Only 0 or 1 is ever stored, set by the constructor used.
     */
    public final int kind;

    public PharmacistFieldRowContent(String text) {
        this.kind = 0;
        this.text = text;
    }

    /**
     * Sets kind to 1 whatever int is passed, choosing the list-item branch.
     */
    public PharmacistFieldRowContent(String text, int kind) {
        this.kind = 1;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        if (kind == 0) {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // composer.p gets changed & 1 and whether the low two bits differ from 2. For changed
            // = 2 that is p(0, false), and for changed = 3 it is p(1, true). When p returns false,
            // nothing is laid out and composer.E() runs instead.
            if (composer.p(changed & 1, (changed & 3) != 2)) {
                Modifier.Companion companion = Modifier.Companion.a;
                Modifier rowModifier = PaddingKt.g(companion, 24, 8);
                RowMeasurePolicy policy = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48);
                int compositeKeyHash = Long.hashCode(composer.l());
                PersistentCompositionLocalMap localMap = composer.n();
                Modifier materialized = ComposedModifierKt.d(composer, rowModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.b;
                // Only the non-null branch emits the row and its children; when composer.j()
                // returns null, the text, spacer and icon are all skipped after ComposablesKt.a().
                if (composer.j() == null) {
                    ComposablesKt.a();
                } else {
                    composer.C();
                    if (composer.f()) {
                        composer.D(nodeFactory);
                    } else {
                        composer.o();
                    }
                    // The Updater calls hand over the measure policy, local map, key hash and
                    // materialized modifier, each paired with its own ComposeUiNode.Companion
                    // member. All four values were read from composer before composer.C().
                    Updater.c(composer, policy, ComposeUiNode.Companion.f);
                    Updater.c(composer, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g);
                    Updater.b(composer, ComposeUiNode.Companion.h);
                    Updater.c(composer, materialized, ComposeUiNode.Companion.d);
                    // The same color value is passed to the text and the icon below, so both
                    // follow PharmacistComponentsKt.cursorColor.
                    long color = PharmacistComponentsKt.cursorColor;
                    long fontSize = TextUnitKt.c(14);
                    TextKt.b(text, null, color, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0,
                            262122);
                    SpacerKt.a(composer, SizeKt.o(companion, 4));
                    // lazily build and cache the arrow-down icon
                    ImageVector icon = KeyboardArrowDownKt.a;
                    // A call that finds the field null builds the vector and writes it back, so
                    // later calls skip the builder and reuse the same ImageVector.
                    if (icon == null) {
                        // The string and the four 24.0F values give the vector's name and its
                        // default and viewport sizes.
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.KeyboardArrowDown", 24.0F,
                                24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        SolidColor fill = new SolidColor(Color.b);
                        PathBuilder path = new PathBuilder();
                        path.f(7.41F, 8.59F);
                        path.d(12.0F, 13.17F);
                        path.e(4.59F, -4.58F);
                        path.d(18.0F, 10.0F);
                        path.e(-6.0F, 6.0F);
                        path.e(-6.0F, -6.0F);
                        path.e(1.41F, -1.41F);
                        path.a();
                        ImageVector.Builder.c(builder, path.a, fill);
                        icon = builder.d();
                        KeyboardArrowDownKt.a = icon;
                    }
                    // The icon uses the color variable from the text call above.
                    IconKt.b(icon, null, SizeKt.j(companion, 16), color, composer, 3504, 0);
                    composer.r();
                }
            } else {
                composer.E();
            }
        } else {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            // The incoming changed value is unboxed but not used; a fixed
            // RecomposeScopeImplKt.a(1) is passed instead.
            PharmacistListScreenKt.pharmacistListItem(text, composer, RecomposeScopeImplKt.a(1));
        }
        return unit;
    }
}
