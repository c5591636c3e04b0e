/*
 * Lets one Function1 class carry four PrescriptionListFragment callbacks, chosen by the kind fixed
 * at construction. Kind 0 sends a PrescriptionBean to onPrescriptionClicked, 1 sends a Pair to
 * onListUpdated and 2 sends a Triple to onRefreshStateChanged. Any other kind sends a Boolean to
 * onLoadingChanged, and Unit is always returned.
 */
package com.cyrorio.pharmacy.module.usercenter.ui.fragment;

import com.cyrorio.pharmacy.bean.home.PrescriptionBean;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes list callbacks to the fragment by kind.
 */
public final class PrescriptionListCallback implements Function1 {
    public final PrescriptionListFragment fragment;
    public final int kind;
    public PrescriptionListCallback(PrescriptionListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            case 0:
                PrescriptionListFragment.onPrescriptionClicked(fragment, (PrescriptionBean) arg0);
                return Unit.INSTANCE;
            case 1:
                PrescriptionListFragment.onListUpdated(fragment, (Pair) arg0);
                return Unit.INSTANCE;
            case 2:
                PrescriptionListFragment.onRefreshStateChanged(fragment, (Triple) arg0);
                return Unit.INSTANCE;
            // Kinds below 0 or above 2 also fall through to here, so they too expect a Boolean
            // argument.
            default:
                PrescriptionListFragment.onLoadingChanged(fragment, (Boolean) arg0);
                return Unit.INSTANCE;
        }
    }
}
