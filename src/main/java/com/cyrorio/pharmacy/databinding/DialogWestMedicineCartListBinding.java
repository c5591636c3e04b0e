/*
 * View binding for dialog_west_medicine_cart_list: inflate loads the layout with no parent, then
 * checks six ids in a fixed order and wraps five of the views with the ConstraintLayout root. The
 * medicine list is a MaxHeightRecyclerView, so its height cap comes from that class's maxHeight
 * attribute. Any failed lookup ends the chain with an exception naming that id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.base.view.MaxHeightRecyclerView;

public final class DialogWestMedicineCartListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView closeIcon;
    public final MaxHeightRecyclerView medicineList;
    public final TextView cartCountView;
    public final AppCompatTextView confirmCartView;
    public final TextView dialogTitle;

    public DialogWestMedicineCartListBinding(ConstraintLayout root, ImageView closeIcon,
                                              MaxHeightRecyclerView medicineList, TextView cartCountView, AppCompatTextView confirmCartView,
                                              TextView dialogTitle) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.medicineList = medicineList;
        this.cartCountView = cartCountView;
        this.confirmCartView = confirmCartView;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogWestMedicineCartListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes do not become layout params here.
        View root = inflater.inflate(R.layout.dialog_west_medicine_cart_list, null, false);
        int id;
        id = R.id.bottom_action_bar;
        // The bottom_action_bar row must be present for the binding to succeed, but only its
        // presence is checked; it is not kept.
        LinearLayout buttons = ViewBindings.findChildViewById(root, id);
        if (buttons != null) {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(root, id);
            if (closeIcon != null) {
                id = R.id.rv_medicine_list;
                // The lookup is typed as MaxHeightRecyclerView, so the layout must declare that
                // class for this id.
                MaxHeightRecyclerView medicineList = ViewBindings.findChildViewById(root, id);
                if (medicineList != null) {
                    id = R.id.tvCartCount;
                    TextView cartCount = ViewBindings.findChildViewById(root, id);
                    if (cartCount != null) {
                        id = R.id.tvConfirmCart;
                        AppCompatTextView confirmCart = ViewBindings.findChildViewById(root, id);
                        if (confirmCart != null) {
                            id = R.id.tv_dialog_title;
                            TextView dialogTitle = ViewBindings.findChildViewById(root, id);
                            if (dialogTitle != null) {
                                // The root must be a ConstraintLayout, or the cast throws.
                                return new DialogWestMedicineCartListBinding((ConstraintLayout) root, closeIcon,
                                        medicineList, cartCount, confirmCart, dialogTitle);
                            }
                        }
                    }
                }
            }
        }
        // id holds the first id whose lookup returned null, turned into its resource name for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
