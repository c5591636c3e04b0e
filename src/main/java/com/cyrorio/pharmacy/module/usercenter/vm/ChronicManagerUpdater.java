/*
 * Acts as a two-argument callback whose behaviour is set by kind. Kind 0 writes an Integer into
 * the ChronicManagerModel's medicineHistoryData and a List into its patientDetail. Any other kind
 * treats the target as a Boolean callback and passes it false.
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChronicManagerUpdater implements Function2 {
    public final Object target;
    public final int kind;
    public ChronicManagerUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                ChronicManagerModel chronicManagerModel = (ChronicManagerModel) target;
                Integer medineTypeId = (Integer) arg0;
                List chronicMedicineInfoVoList = (List) arg1;
                chronicManagerModel.medicineHistoryData.setValue(medineTypeId);
                chronicManagerModel.patientDetail.setValue(chronicMedicineInfoVoList);
                break;
            default:
                Function1<Boolean, Unit> callback = (Function1<Boolean, Unit>) target;
                Integer code = (Integer) arg0;
                String msg = (String) arg1;
                // The Integer and String arguments are cast but not passed on, so the callback
                // receives false whatever the code and message are.
                callback.invoke(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
