/*
 * Adapts a CommonDialog button click into a one-argument function. Type 0 calls onConfirmClick and
 * any other type calls onCancelClick, passing the dialog and the argument cast to ShapeTextView
 * and returning that call's result unchanged.
 */
package com.cyrorio.pharmacy.widget.switchbutton;

import com.hjq.shape.view.ShapeTextView;

import kotlin.jvm.functions.Function1;

public final class CommonDialogHandler implements Function1 {
    public final int type;
    public final CommonDialog dialog;

    public CommonDialogHandler(CommonDialog commonDialog, int i) {
        this.type = i;
        this.dialog = commonDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return CommonDialog.onConfirmClick(this.dialog, (ShapeTextView) obj);
            default:
                return CommonDialog.onCancelClick(this.dialog, (ShapeTextView) obj);
        }
    }
}
