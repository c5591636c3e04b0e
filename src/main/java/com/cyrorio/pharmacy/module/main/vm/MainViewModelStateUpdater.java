/*
 * Writes the data of one captured ApiResponse into a MainViewModel state flow chosen by action: 0
 * the combo detail list, 1 the ERP list, and any other value the QR code package info. The invoke
 * argument is cast to the expected type, but the value stored is always apiResponse.getData(). The
 * response must therefore be supplied at construction, and its data must match the flow's type or
 * the cast throws.
 */
package com.cyrorio.pharmacy.module.main.vm;

import com.cyrorio.pharmacy.bean.ApiResponse;
import com.cyrorio.pharmacy.bean.home.ConsultationPackageInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainViewModelStateUpdater implements Function1<Object, Unit> {
    // Selects which state flow is updated.
    public final int action;
    public final MainViewModel viewModel;
    public final ApiResponse response;

    public MainViewModelStateUpdater(MainViewModel mainViewModel, ApiResponse apiResponse, int i) {
        this.action = i;
        this.viewModel = mainViewModel;
        this.response = apiResponse;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        Object value;
        Object obj2;
        Object value2;
        Object obj3;
        Object value3;
        Object obj4;
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        ApiResponse apiResponse = this.response;
        MainViewModel mainViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Each case casts obj first, so an argument of the wrong type throws before the
                // flow changes.
                List it = (List) obj;
                MutableStateFlow mutableStateFlow = mainViewModel.comboDetailState;
                // Reading getValue and calling compareAndSet in a loop retries until no other
                // writer has changed the flow in between, which makes the replacement atomic. The
                // old value that was read is discarded.
                do {
                    value = mutableStateFlow.getValue();
                    obj2 = (List) value;
                } while (!mutableStateFlow.compareAndSet(value, (List) apiResponse.getData()));
                return unit;
            case 1:
                List it2 = (List) obj;
                MutableStateFlow mutableStateFlow2 = mainViewModel.erpListState;
                do {
                    value2 = mutableStateFlow2.getValue();
                    obj3 = (List) value2;
                } while (!mutableStateFlow2.compareAndSet(value2, (List) apiResponse.getData()));
                return unit;
            default:
                ConsultationPackageInfo it3 = (ConsultationPackageInfo) obj;
                MutableStateFlow mutableStateFlow3 = mainViewModel.qrCodeState;
                do {
                    value3 = mutableStateFlow3.getValue();
                    obj4 = (ConsultationPackageInfo) value3;
                } while (!mutableStateFlow3.compareAndSet(value3, (ConsultationPackageInfo) apiResponse.getData()));
                return unit;
        }
    }
}
