/*
 * Applies an ApiResponse captured at construction to the state flows of EmployeeViewModel, and the
 * constructor used sets the kind. The (viewModel, response) constructor replaces roleTypesState
 * with the response's list. The (response, viewModel) constructor logs the list's size and
 * replaces employeesState with a copy of the list. In both cases a null data payload becomes
 * Kotlin's EmptyList, and the flow is written through a compareAndSet loop.
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import android.util.Log;

import com.cyrorio.pharmacy.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EmployeeLoadResultHandler implements Function1 {
    public final ApiResponse response;
    public final EmployeeViewModel viewModel;
    public final int kind;
    /**
     * Only the order of the arguments picks the kind, so swapping the two arguments at a call site
     * switches the behaviour.
     */
    public EmployeeLoadResultHandler(EmployeeViewModel viewModel, ApiResponse response) {
        kind = 0;
        this.viewModel = viewModel;
        this.response = response;
    }
    public EmployeeLoadResultHandler(ApiResponse response, EmployeeViewModel viewModel) {
        kind = 1;
        this.response = response;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            case 0:
                MutableStateFlow value = viewModel.roleTypesState;
                Object oldValue;
                List newValue;
                // Each pass re-reads the current value. compareAndSet fails only if another writer
                // changed the flow in between, so the loop ends on the first pass with no
                // concurrent update.
                do {
                    oldValue = value.getValue();
                    newValue = (List) response.getData();
                    if (newValue == null) {
                        newValue = EmptyList.INSTANCE;
                    }
                } while (!value.compareAndSet(oldValue, newValue));
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse = this.response;
                List employees = (List) arg0;
                List loggedEmployees = (List) apiResponse.getData();
                Log.d("pharmacy_debug", "Loaded employees: "
                        + (loggedEmployees != null ? Integer.valueOf(loggedEmployees.size()) : null));
                List loadedEmployees = (List) apiResponse.getData();
                List result;
                if (loadedEmployees != null) {
                    // Copying means that later structural changes to the response's list do not
                    // appear in the list stored in employeesState.
                    result = new ArrayList<>(loadedEmployees);
                } else {
                    result = EmptyList.INSTANCE;
                }
                MutableStateFlow value2 = viewModel.employeesState;
                // Retry until the state flow accepts the new list
                do {
                } while (!value2.compareAndSet(value2.getValue(), result));
                return Unit.INSTANCE;
        }
    }
}
