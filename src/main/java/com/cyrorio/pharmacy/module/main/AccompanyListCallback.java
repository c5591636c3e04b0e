/*
 * Single-argument callback that routes a value to one of three AccompanyListFragment static
 * handlers by mode. Mode 0 handles a refresh state, mode 1 a load-more state and every other mode
 * a loaded list. Each handler's result is returned as is.
 */
package com.cyrorio.pharmacy.module.main;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AccompanyListCallback implements Function1 {
    public final int mode;
    public final AccompanyListFragment fragment;

    public AccompanyListCallback(AccompanyListFragment accompanyListFragment, int i) {
        this.mode = i;
        this.fragment = accompanyListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return AccompanyListFragment.onRefreshStateChanged(this.fragment, (Boolean) obj);
            case 1:
                return AccompanyListFragment.onLoadMoreStateChanged(this.fragment, (Boolean) obj);
            default:
                // The value must be a List here and a Boolean in the other modes, or the cast
                // throws ClassCastException.
                return AccompanyListFragment.onListLoaded(this.fragment, (List) obj);
        }
    }
}
