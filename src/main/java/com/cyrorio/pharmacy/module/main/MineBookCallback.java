/*
 * Single-argument callback dispatching to MineBookFragment by mode. Mode 0 passes a Boolean
 * refresh state, mode 1 a Boolean load-more state, and any other mode a List of loaded items. A
 * value of the wrong type fails the cast with ClassCastException.
 */
package com.cyrorio.pharmacy.module.main;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MineBookCallback implements Function1 {
    public final int mode;
    public final MineBookFragment fragment;

    public MineBookCallback(MineBookFragment mineBookFragment, int i) {
        this.mode = i;
        this.fragment = mineBookFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return MineBookFragment.onRefreshStateChanged(this.fragment, (Boolean) obj);
            case 1:
                return MineBookFragment.onLoadMoreStateChanged(this.fragment, (Boolean) obj);
            default:
                return MineBookFragment.onListLoaded(this.fragment, (List) obj);
        }
    }
}
