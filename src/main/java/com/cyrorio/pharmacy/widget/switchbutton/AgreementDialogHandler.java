/*
 * Adapts an AgreementDialog button click into a one-argument function. Type 0 calls onExitClick
 * and any other type calls onConfirmClick, each given the dialog and the argument cast to
 * ShapeTextView; an argument of any other type fails the cast.
 */
package com.cyrorio.pharmacy.widget.switchbutton;

import com.hjq.shape.view.ShapeTextView;

import kotlin.jvm.functions.Function1;

public final class AgreementDialogHandler implements Function1 {
    public final int type;
    public final AgreementDialog dialog;

    public AgreementDialogHandler(AgreementDialog agreementDialog, int i) {
        this.type = i;
        this.dialog = agreementDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return AgreementDialog.onExitClick(this.dialog, (ShapeTextView) obj);
            default:
                return AgreementDialog.onConfirmClick(this.dialog, (ShapeTextView) obj);
        }
    }
}
