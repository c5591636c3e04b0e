/*
 * Single-argument callback that routes a value to one of fourteen MineFragment static handlers by
 * mode. Modes 0 to 11 each go to a row-click handler and expect a RelativeLayout. Mode 12 is the
 * only one that expects a PrescriptionCount, and every other mode reaches the thirteenth row
 * handler.
 */
package com.cyrorio.pharmacy.module.main;

import android.widget.RelativeLayout;

import com.cyrorio.pharmacy.bean.home.PrescriptionCount;

import kotlin.jvm.functions.Function1;

public final class MineFragmentItemCallback implements Function1 {
    public final int mode;
    public final MineFragment fragment;

    public MineFragmentItemCallback(MineFragment mineFragment, int i) {
        this.mode = i;
        this.fragment = mineFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The mode fixes the expected argument type, so passing a PrescriptionCount to a row mode
        // or a layout to mode 12 throws ClassCastException.
        switch (this.mode) {
            case 0:
                return MineFragment.onFirstRowClick(this.fragment, (RelativeLayout) obj);
            case 1:
                return MineFragment.onSecondRowClick(this.fragment, (RelativeLayout) obj);
            case 2:
                return MineFragment.onThirdRowClick(this.fragment, (RelativeLayout) obj);
            case 3:
                return MineFragment.onFourthRowClick(this.fragment, (RelativeLayout) obj);
            case 4:
                return MineFragment.onFifthRowClick(this.fragment, (RelativeLayout) obj);
            case 5:
                return MineFragment.onSixthRowClick(this.fragment, (RelativeLayout) obj);
            case 6:
                return MineFragment.onSeventhRowClick(this.fragment, (RelativeLayout) obj);
            case 7:
                return MineFragment.onEighthRowClick(this.fragment, (RelativeLayout) obj);
            case 8:
                return MineFragment.onNinthRowClick(this.fragment, (RelativeLayout) obj);
            case 9:
                return MineFragment.onTenthRowClick(this.fragment, (RelativeLayout) obj);
            case 10:
                return MineFragment.onEleventhRowClick(this.fragment, (RelativeLayout) obj);
            case 11:
                return MineFragment.onTwelfthRowClick(this.fragment, (RelativeLayout) obj);
            case 12:
                // Delivers loaded prescription counts rather than a clicked row.
                return MineFragment.onPrescriptionCountLoaded(this.fragment, (PrescriptionCount) obj);
            default:
                // Catches modes 13 and above as well as negative ones, so any unlisted mode acts
                // as the thirteenth row.
                return MineFragment.onThirteenthRowClick(this.fragment, (RelativeLayout) obj);
        }
    }
}
