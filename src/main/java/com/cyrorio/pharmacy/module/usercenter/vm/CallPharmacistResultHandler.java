/*
 * Serves as a Function1 result callback whose target type depends on kind. Kind 0 treats the
 * target as a ScreenCallback, logs the success at error level and passes the callback the
 * PharmacyUserInfoVo it received. Any other kind treats the target as a
 * PrescriptionDetailViewModel and stores the CallPharmacistBean in its mutableState.
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import android.util.Log;

import com.cyrorio.pharmacy.bean.home.CallPharmacistBean;
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo;
import com.cyrorio.pharmacy.module.usercenter.ui.ScreenCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallPharmacistResultHandler implements Function1 {
    public final Object target;
    public final int kind;
    /**
     * The target is untyped, so each caller must pair a kind with the matching target type; a
     * mismatch throws ClassCastException only when invoke runs.
     */
    public CallPharmacistResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            case 0:
                ScreenCallback screenCallback = (ScreenCallback) target;
                PharmacyUserInfoVo pharmacyUserInfoVo = (PharmacyUserInfoVo) arg0;
                Log.e("pharmacy_debug","getEmployeeDetail success");
                screenCallback.invoke(pharmacyUserInfoVo);
                break;
            default:
                PrescriptionDetailViewModel prescriptionDetailViewModel = (PrescriptionDetailViewModel) target;
                CallPharmacistBean callPharmacistBean = (CallPharmacistBean) arg0;
                prescriptionDetailViewModel.mutableState.setValue(callPharmacistBean);
                break;
        }
        return Unit.INSTANCE;
    }
}
