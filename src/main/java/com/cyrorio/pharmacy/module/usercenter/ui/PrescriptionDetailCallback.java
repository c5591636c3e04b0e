/*
 * Callback whose argument type depends on kind. Kind 0 expects a Function1 and passes it to the
 * view model's request. Any other kind expects a message String, clears loading and may show the
 * message as a toast.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import com.cyrorio.pharmacy.module.usercenter.vm.PrescriptionDetailViewModel;
import com.cyrorio.pharmacy.util.operationutil.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrescriptionDetailCallback implements Function1 {
    public final int kind;
    public final PrescriptionDetailActivity activity;

    public PrescriptionDetailCallback(PrescriptionDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        if (kind == 0) {
            // An argument of the wrong type for the kind throws ClassCastException at this cast or
            // the String cast below.
            Function1 callback = (Function1) arg;
            activity.getViewModel().request(callback);
        } else {
            String message = (String) arg;
            // Loading is cleared before the alive check, so it happens even when the activity is
            // finishing.
            activity.setLoading(false);
            // only show the message while the screen is still alive
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ToastUtils.show(message, false);
            }
        }
        return unit;
    }
}
