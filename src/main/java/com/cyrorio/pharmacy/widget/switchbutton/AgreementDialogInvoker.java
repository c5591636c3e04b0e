/*
 * Adapts a no-argument callback to an AgreementDialog action: type 0 calls openServiceTerms and
 * any other type calls openPrivacyPolicy, and whatever that static method returns is returned
 * unchanged.
 */
package com.cyrorio.pharmacy.widget.switchbutton;

import kotlin.jvm.functions.Function0;

public final class AgreementDialogInvoker implements Function0 {
    public final int type;
    public final AgreementDialog dialog;

    public AgreementDialogInvoker(AgreementDialog agreementDialog, int i) {
        this.type = i;
        this.dialog = agreementDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return AgreementDialog.openServiceTerms(this.dialog);
            default:
                return AgreementDialog.openPrivacyPolicy(this.dialog);
        }
    }
}
