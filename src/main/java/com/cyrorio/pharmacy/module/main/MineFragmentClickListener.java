/*
 * Click listener that passes the clicked view to one of two MineFragment static handlers. Mode 0
 * goes to onFirstViewClick and every other mode to onSecondViewClick.
 */
package com.cyrorio.pharmacy.module.main;

import android.view.View;

public final class MineFragmentClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Strong reference, held for as long as the listener stays registered on a view.
     */
    public final MineFragment fragment;

    public MineFragmentClickListener(MineFragment mineFragment, int i) {
        this.mode = i;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MineFragment.onFirstViewClick(this.fragment, view);
                return;
            default:
                MineFragment.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
