/*
 * Navigation click handler for the pharmacist screens: kind 0 pops the back stack of
 * navController, and any other kind navigates to the "pharmacist_form" route.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PharmacistNavAction implements Function0 {
    public final NavHostController navController;
    public final int kind;

    public PharmacistNavAction(NavHostController navController, int kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            // The boolean result is dropped, so nothing further happens when there is nothing to
            // pop.
            navController.popBackStack();
        } else {
            navController.navigate("pharmacist_form");
        }
        return Unit.INSTANCE;
    }
}
