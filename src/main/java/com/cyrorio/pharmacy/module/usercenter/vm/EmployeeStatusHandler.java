/*
 * Two-argument callback for EmployeeViewModel, chosen by kind. Kind 0 ignores both arguments and
 * resets roleTypesState to defaultRoleTypes() through a compareAndSet loop. Any other kind treats
 * the arguments as an error code and message, logs them and calls loadEmployees().
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EmployeeStatusHandler implements Function2 {
    public final EmployeeViewModel viewModel;
    public final int kind;
    public EmployeeStatusHandler(EmployeeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                MutableStateFlow firstUpdate = viewModel.roleTypesState;
                // Retry until the state flow accepts the default role types
                do {
                } while (!firstUpdate.compareAndSet(firstUpdate.getValue(), EmployeeViewModel.defaultRoleTypes()));
                return Unit.INSTANCE;
            default:
                // Either argument may be null; string concatenation prints "null" for it instead
                // of throwing.
                Integer code = (Integer) arg0;
                String msg = (String) arg1;
                Log.e("pharmacy_debug", "updateEmployeeStatus fail code=" + code + " str=" + msg);
                viewModel.loadEmployees();
                return Unit.INSTANCE;
        }

    }
}
