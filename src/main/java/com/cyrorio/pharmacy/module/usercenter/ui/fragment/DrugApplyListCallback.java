/*
 * Adapts three fragment handlers to Kotlin's Function1. The kind fixed at construction decides how
 * the argument is cast and which static DrugApplyListFragment method receives it, and Unit is
 * returned in every case.
 */
package com.cyrorio.pharmacy.module.usercenter.ui.fragment;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes list callbacks to the fragment by kind.
 */
public final class DrugApplyListCallback implements Function1 {
    public final DrugApplyListFragment fragment;
    public final int kind;
    public DrugApplyListCallback(DrugApplyListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            case 0:
                DrugApplyListFragment.handleListData(fragment, (Pair) arg0);
                return Unit.INSTANCE;
            case 1:
                DrugApplyListFragment.handleRefreshState(fragment, (Triple) arg0);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 reaches here, so its argument must be a Boolean or the
            // cast throws ClassCastException.
            default:
                DrugApplyListFragment.handleLoadingChanged(fragment, (Boolean) arg0);
                return Unit.INSTANCE;
        }
    }
}
