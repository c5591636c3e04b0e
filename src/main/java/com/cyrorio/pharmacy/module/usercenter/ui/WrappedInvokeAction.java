/*
 * Function0 that calls the wrapped action and returns Unit, dropping the action's own result; both
 * kind values take the same path.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WrappedInvokeAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public WrappedInvokeAction(int kind, Function0 action) { this.kind = kind; this.action = action; }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 callback = action;
        if (kind == 0) {
            callback.invoke();
        } else {
            callback.invoke();
        }
        return unit;
    }
}
