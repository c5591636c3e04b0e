/*
 * Routes a click on an employee row to the adapter's delete or edit callback. The row's
 * PharmacyUserInfoVo is looked up by the holder's current adapter position at click time, not at
 * binding time. Both branches share the same guards: no callback runs when the position is -1 or
 * the item found there is null.
 */
package app.usercenter.click;

import android.view.View;

import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo;
import com.cyrorio.pharmacy.module.usercenter.adapter.EmployeeAdapter;

/**
 * Click handler for an employee row. Type 0 (the delete button) triggers delete; any other value
 * (the edit button) triggers edit.
 */
public final class EmployeeClickListener implements View.OnClickListener {
    public final int type;
    public final EmployeeAdapter adapter;
    public final EmployeeAdapter.ViewHolder holder;

    public EmployeeClickListener(EmployeeAdapter employeeAdapter, EmployeeAdapter.ViewHolder viewHolder, int i) {
        this.type = i;
        this.adapter = employeeAdapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int adapterPosition;
        PharmacyUserInfoVo pharmacyUserInfoVo;
        switch (this.type) {
            case 0:
                adapterPosition = this.holder.getAdapterPosition();
                // -1 means the holder has no current position, for example while its row is being
                // removed, so there is no row to act on, and indexing the list with it would
                // throw.
                if (adapterPosition == -1) {
                    return;
                }
                EmployeeAdapter employeeAdapter = this.adapter;
                // Reading the list at click time means the callback gets the item now at that
                // position, even if the list changed after this row was bound.
                pharmacyUserInfoVo = (PharmacyUserInfoVo) employeeAdapter.getCurrentList().get(adapterPosition);
                if (pharmacyUserInfoVo != null) {
                    employeeAdapter.getDeleteListener().invoke(pharmacyUserInfoVo);
                    return;
                }
                return;
            default:
                adapterPosition = this.holder.getAdapterPosition();
                if (adapterPosition == -1) {
                    return;
                }
                EmployeeAdapter employeeAdapter2 = this.adapter;
                pharmacyUserInfoVo = (PharmacyUserInfoVo) employeeAdapter2.getCurrentList().get(adapterPosition);
                if (pharmacyUserInfoVo != null) {
                    employeeAdapter2.getEditListener().invoke(pharmacyUserInfoVo);
                    return;
                }
                return;
        }
    }
}
