/*
 * Adapts an UpdateDialog button click into a one-argument function. Type 0 calls onCancelClick and
 * any other type calls onConfirmClick, the reverse of CommonDialogHandler, passing the dialog and
 * the argument cast to ShapeTextView.
 */
package com.cyrorio.pharmacy.widget.switchbutton;

import com.hjq.shape.view.ShapeTextView;

import kotlin.jvm.functions.Function1;

public final class UpdateDialogHandler implements Function1 {
    public final int type;
    public final UpdateDialog dialog;

    public UpdateDialogHandler(UpdateDialog updateDialog, int i) {
        this.type = i;
        this.dialog = updateDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return UpdateDialog.onCancelClick(this.dialog, (ShapeTextView) obj);
            default:
                return UpdateDialog.onConfirmClick(this.dialog, (ShapeTextView) obj);
        }
    }
}
