/*
 * Single-argument callback that casts its value to TextView and hands it to a
 * TakePhotoBottomDialog static handler. Mode 0 selects the first option handler and every other
 * mode the second.
 */
package com.cyrorio.pharmacy.module.main.dialog;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class TakePhotoTextCallback implements Function1 {
    public final int mode;
    public final TakePhotoBottomDialog dialog;

    public TakePhotoTextCallback(TakePhotoBottomDialog takePhotoBottomDialog, int i) {
        this.mode = i;
        this.dialog = takePhotoBottomDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return TakePhotoBottomDialog.onFirstOptionClick(this.dialog, (TextView) obj);
            default:
                // A value that is not a TextView throws ClassCastException.
                return TakePhotoBottomDialog.onSecondOptionClick(this.dialog, (TextView) obj);
        }
    }
}
