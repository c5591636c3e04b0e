package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo;
import com.cyrorio.pharmacy.module.usercenter.adapter.EmployeeAdapter;
import com.cyrorio.pharmacy.widget.switchbutton.SwitchButton;

/**
 * One object serves several callback interfaces; target and extra are cast to whatever that path
 * expects. A kind paired with the wrong objects fails with ClassCastException when the callback
 * fires. (Its camera, media3, datastore, transition and item-click roles were library internals or
 * lambdas that the fragments hold inline, merged into this class; they are left out.)
 */
public final class MultiCallbackListener implements FragmentResultListener, SwitchButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiCallbackListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked, boolean fromUser) {
        EmployeeAdapter adapter = (EmployeeAdapter) this.target;
        EmployeeAdapter.ViewHolder holder = (EmployeeAdapter.ViewHolder) this.extra;
        // Only user toggles reach the listener, so setting the switch in code while binding
        // doesn't report a change.
        if (fromUser) {
            int position = holder.getAdapterPosition();
            PharmacyUserInfoVo vo = position >= 0 && position < adapter.getCurrentList().size()
                    ? (PharmacyUserInfoVo) adapter.getCurrentList().get(position) : null;
            // If the holder's position no longer maps to an item, the null item is skipped and
            // nothing is reported.
            if (vo != null) {
                adapter.getListener().invoke(vo, isChecked);
            }
        }
    }

    @Override
    public final void onFragmentResult(@NonNull String str, @NonNull Bundle bundle) {
        ((AddDrugFragment) this.target).onFormFieldResult((FormField) this.extra, bundle);
    }
}
