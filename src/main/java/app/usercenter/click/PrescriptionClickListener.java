/*
 * Passes the PrescriptionBean captured at construction to the adapter's fragment callback when a
 * prescription item is clicked. Types 0, 1, 2 and any other value take the same path, so type
 * changes neither what is called nor its argument. A null callback from getFragment makes the
 * click do nothing.
 */
package app.usercenter.click;

import android.view.View;

import com.cyrorio.pharmacy.bean.home.PrescriptionBean;
import com.cyrorio.pharmacy.module.usercenter.adapter.PrescriptionItemAdapter;
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.PrescriptionListCallback;

public final class PrescriptionClickListener implements View.OnClickListener {
    public final int type;
    public final PrescriptionItemAdapter adapter;
    /**
     * The bean is fixed per listener, so the callback always receives the item this listener was
     * built for, whatever the row now shows.
     */
    public final PrescriptionBean bean;

    public PrescriptionClickListener(PrescriptionItemAdapter prescriptionItemAdapter, PrescriptionBean prescriptionBean, int i) {
        this.type = i;
        this.adapter = prescriptionItemAdapter;
        this.bean = prescriptionBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The callback is fetched on every click rather than stored, so a fragment set or
                // cleared after this listener was created is seen, and the null check covers the
                // case where none is set.
                PrescriptionListCallback prescriptionListCallback = this.adapter.getFragment();
                if (prescriptionListCallback != null) {
                    prescriptionListCallback.invoke(this.bean);
                    return;
                }
                return;
            case 1:
                PrescriptionListCallback prescriptionListCallback2 = this.adapter.getFragment();
                if (prescriptionListCallback2 != null) {
                    prescriptionListCallback2.invoke(this.bean);
                    return;
                }
                return;
            case 2:
                PrescriptionListCallback prescriptionListCallback3 = this.adapter.getFragment();
                if (prescriptionListCallback3 != null) {
                    prescriptionListCallback3.invoke(this.bean);
                    return;
                }
                return;
            default:
                PrescriptionListCallback prescriptionListCallback4 = this.adapter.getFragment();
                if (prescriptionListCallback4 != null) {
                    prescriptionListCallback4.invoke(this.bean);
                    return;
                }
                return;
        }
    }
}
