/*
 * Funnels four kinds of list events into ForeignPrescriptionListFragment through one Function1
 * class, chosen by the kind fixed at construction. Kind 0 sends a ForeignPrescriptionBean to
 * openPrescriptionDetail, 1 sends a Pair to updateList and 2 sends a Triple to updateRefreshState.
 * Any other value sends a Boolean to updateProgress.
 */
package com.cyrorio.pharmacy.module.usercenter.ui.fragment;

import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes list callbacks to the fragment by kind.
 */
public final class ForeignPrescriptionListCallback implements Function1 {
    public final ForeignPrescriptionListFragment fragment;
    public final int kind;
    public ForeignPrescriptionListCallback(ForeignPrescriptionListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0) {
        // The argument's type must match the kind chosen at construction; on a mismatch the cast
        // throws ClassCastException before the fragment is called.
        switch (kind) {
            case 0:
                ForeignPrescriptionListFragment.openPrescriptionDetail(fragment, (ForeignPrescriptionBean) arg0);
                return Unit.INSTANCE;
            case 1:
                ForeignPrescriptionListFragment.updateList(fragment, (Pair) arg0);
                return Unit.INSTANCE;
            case 2:
                ForeignPrescriptionListFragment.updateRefreshState(fragment, (Triple) arg0);
                return Unit.INSTANCE;
            default:
                ForeignPrescriptionListFragment.updateProgress(fragment, (Boolean) arg0);
                return Unit.INSTANCE;
        }
    }
}
