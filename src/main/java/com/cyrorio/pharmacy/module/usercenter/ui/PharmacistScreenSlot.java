/*
 * Composable slot bodies for the pharmacist screens, picked by kind. Kinds 0 and 1 pass content to
 * IconButtonKt.a with a form-screen or list-screen singleton lambda. Kind 2 builds the list
 * screen's top bar, and every other kind lays out a full-width box holding a button that calls
 * content. Kind 2 nests a kind 1 slot for its navigation icon, so one content action serves both.
 * Each case runs the same changed-bits test before emitting anything.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PharmacistScreenSlot implements Function2 {
    /**
     * Any value other than 0, 1 or 2, such as 3 or -1, selects the default branch.
     */
    public final int kind;
    /**
     * Passed as the first argument to IconButtonKt.a or ButtonKt.a, and forwarded unchanged to the
     * nested kind 1 slot in case 2.
     */
    public final Function0 content;

    public PharmacistScreenSlot(int kind, Function0 function0) {
        this.kind = kind;
        content = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // With changed = 2 the test is p(0, false), and with changed = 3 it is p(1, true).
                // A false result skips the content and calls composer.E().
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    IconButtonKt.a(content, null, false, null, null, ComposableSingletons$PharmacistFormScreenKt.pharmacistFormScreenLambda1,
                            composer, 1572864, 62);
                } else {
                    composer.E();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Same test and call shape as kind 0, but the lambda comes from the list screen's
                // singletons instead of the form screen's.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    IconButtonKt.a(content, null, false, null, null, ComposableSingletons$PharmacistListScreenKt.pharmacistListScreenLambda2,
                            composer, 1572864, 62);
                } else {
                    composer.E();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    // navigation icon of the top bar
                    ComposableLambdaImpl navigationIcon = ComposableLambdaKt.b(997992862, new PharmacistScreenSlot(1, content), composer);
                    // navigationIcon wraps a new kind 1 slot around this slot's content, so the
                    // icon button built there receives the same action. A fresh slot object is
                    // created on every pass that reaches this branch.
                    TopAppBarColors colors = TopAppBarDefaults.a(Color.d, composer);
                    AppBarKt.a(ComposableSingletons$PharmacistListScreenKt.pharmacistListScreenLambda1, null, navigationIcon, null, 0.0F, null, colors,
                            composer, 390);
                } else {
                    composer.E();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    // The same fillMaxWidth element starts both the box modifier and the button
                    // modifier below.
                    FillElement fillMaxWidth = SizeKt.a;
                    Modifier boxModifier = PaddingKt.f(WindowInsetsPadding_androidKt.b(fillMaxWidth), 16);
                    MeasurePolicy policy = BoxKt.d(Alignment.Companion.a, false);
                    int compositeKeyHash = Long.hashCode(composer.l());
                    PersistentCompositionLocalMap localMap = composer.n();
                    Modifier materialized = ComposedModifierKt.d(composer, boxModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.b;
                    // Everything below, including the button, is emitted only when composer.j() is
                    // non-null.
                    if (composer.j() == null) {
                        ComposablesKt.a();
                    } else {
                        composer.C();
                        if (composer.f()) {
                            composer.D(nodeFactory);
                        } else {
                            composer.o();
                        }

                        // The policy, local map, key hash and materialized modifier read above are
                        // each handed over with their own ComposeUiNode.Companion member.
                        Updater.c(composer, policy, ComposeUiNode.Companion.f);
                        Updater.c(composer, localMap, ComposeUiNode.Companion.e);
                        Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g);
                        Updater.b(composer, ComposeUiNode.Companion.h);
                        Updater.c(composer, materialized, ComposeUiNode.Companion.d);
                        Modifier buttonModifier = SizeKt.c(fillMaxWidth, 50);
                        PaddingValuesImpl contentPadding = ButtonDefaults.a;
                        // Button colors derive from PharmacistComponentsKt.cursorColor, the same
                        // color PharmacistFieldRowContent uses for its text and arrow.
                        ButtonColors colors = ButtonDefaults.a(PharmacistComponentsKt.cursorColor, composer);
                        RoundedCornerShape shape = RoundedCornerShapeKt.a(25);
                        // content is the button's first argument, so the button runs the action
                        // this slot was built with.
                        ButtonKt.a(content, buttonModifier, false, shape, colors, null, null,
                                ComposableSingletons$PharmacistListScreenKt.pharmacistListScreenLambda3, composer, 805306416, 484);
                        composer.r();
                    }
                } else {
                    composer.E();
                }
                return unit;
            }
        }
    }
}
