/*
 * Sends clicks on list rows to item callbacks, with target as the row's adapter and payload as the
 * row's bean. The type chosen at construction decides what the two untyped fields are cast to when
 * a click arrives.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser;

import android.view.View;

import com.cyrorio.pharmacy.bean.mine.DrugApplyBean;
import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean;
import com.cyrorio.pharmacy.module.usercenter.adapter.DrugApplyItemAdapter;
import com.cyrorio.pharmacy.module.usercenter.adapter.ForeignPrescriptionItemAdapter;
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.DrugApplyListFragment;
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.ForeignPrescriptionClickCallback;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    /**
     * Target and payload are stored as plain Objects; their real classes must match the type, or
     * onClick throws a ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public ClickDispatcher(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Types 11 and the default serve the record lists; the others are in ClickDispatcherKitBranches.
        switch (this.type) {
            case 11: {
                DrugApplyItemAdapter drugApplyAdapter = (DrugApplyItemAdapter) this.target;
                DrugApplyBean drugApply = (DrugApplyBean) this.payload;
                // The adapter's itemClickListener is only a gate here: when it is set, the bean
                // goes to DrugApplyListFragment.onApplyItemClick; when it is null, the click is
                // ignored.
                if (drugApplyAdapter.itemClickListener != null) {
                    DrugApplyListFragment.onApplyItemClick(drugApply);
                }
                break;
            }

            // Any type other than 11, for example 0, is treated as a prescription row.
            default: {
                ForeignPrescriptionItemAdapter prescriptionAdapter = (ForeignPrescriptionItemAdapter) this.target;
                ForeignPrescriptionBean prescription = (ForeignPrescriptionBean) this.payload;
                // The callback is read from the adapter at click time, so a callback assigned
                // after this listener was built still fires; a null callback drops the click.
                ForeignPrescriptionClickCallback clickCallback = prescriptionAdapter.onItemClick;
                if (clickCallback != null) {
                    clickCallback.invoke(prescription);
                }
                break;
            }
        }
    }
}
