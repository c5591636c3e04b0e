/*
 * A composable body shared by four screen pieces, chosen by mode. Each piece pairs a captured
 * state object with a captured callback whose types depend on that mode. Mode 0 draws
 * GenderSelector from a gender string and a selection callback. Mode 1 draws PharmacistFormScreen
 * from the view model and a back action. Mode 2 builds a top app bar whose title lambda receives
 * the form state and whose navigation icon holds the back action. Any other mode draws
 * PharmacistItem for one pharmacist. The cast in each branch relies on the constructor having been
 * given the matching types.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import com.cyrorio.pharmacy.bean.mine.Pharmacist;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PharmacistScreenContent implements Function2 {
    public final int mode;
    public final Object state;
    public final Function onAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Function onAction = this.onAction;
        Object state = this.state;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                String gender = (String) state;
                Function1 onSelect = (Function1) onAction;
                ((Integer) obj2).intValue();
                PharmacistComponentsKt.GenderSelector(gender, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                PharmacistFormViewModel viewModel = (PharmacistFormViewModel) state;
                Function0 onBack = (Function0) onAction;
                ((Integer) obj2).intValue();
                PharmacistFormScreenKt.PharmacistFormScreen(viewModel, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 2: {
                PharmacistFormViewModel.FormState formState = (PharmacistFormViewModel.FormState) state;
                Function0 onBack = (Function0) onAction;
                int intValue = (Integer) obj2;
                // Only this branch reads the incoming flags. composer.p receives the lowest bit
                // and whether the two lowest bits differ from 2; when it returns false, the
                // composer skips to the group end instead of building the bar.
                if (composer.p(intValue & 1, (intValue & 3) != 2)) {
                    // The title and navigation icon are wrapped as composable lambdas with fixed
                    // keys: UserCenterLambda in mode 1 captures the form state, and
                    // PharmacistScreenSlot in mode 0 captures the back action.
                    ComposableLambdaImpl title = ComposableLambdaKt.b(-1381814764, new UserCenterLambda(1, formState), composer);
                    ComposableLambdaImpl navigationIcon = ComposableLambdaKt.b(1628524182, new PharmacistScreenSlot(0, onBack), composer);
                    float appBarDefault = TopAppBarDefaults.a;
                    AppBarKt.a(title, null, navigationIcon, null, 0.0F, null, TopAppBarDefaults.a(Color.d, composer), composer, 390);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Pharmacist pharmacist = (Pharmacist) state;
                Function0 onClick = (Function0) onAction;
                ((Integer) obj2).intValue();
                PharmacistListScreenKt.PharmacistItem(pharmacist, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
        }
    }

    public PharmacistScreenContent(Object obj, Function function, int i, int i2) {
        this.mode = i2;
        this.state = obj;
        this.onAction = function;
    }

    /**
     * Shortcut for the app bar case, which fixes mode at 2.
     */
    public PharmacistScreenContent(PharmacistFormViewModel.FormState formState, Function0 function0) {
        this.mode = 2;
        this.state = formState;
        this.onAction = function0;
    }
}
