/*
 * Runnable that captures a MineFragment and a RelativeLayout when built and later passes both to
 * one of two static layout tasks. Mode 0 picks runFirstLayoutTask and any other mode
 * runSecondLayoutTask.
 */
package com.cyrorio.pharmacy.module.main;

import android.widget.RelativeLayout;

public final class MineFragmentLayoutRunnable implements Runnable {
    public final int mode;
    public final MineFragment fragment;
    /**
     * Fixed at construction, so a delayed run acts on this same layout instance.
     */
    public final RelativeLayout layout;

    public MineFragmentLayoutRunnable(MineFragment mineFragment, RelativeLayout relativeLayout, int i) {
        this.mode = i;
        this.fragment = mineFragment;
        this.layout = relativeLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                MineFragment.runFirstLayoutTask(this.fragment, this.layout);
                return;
            default:
                MineFragment.runSecondLayoutTask(this.fragment, this.layout);
                return;
        }
    }
}
