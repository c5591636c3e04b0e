/*
 * View binding for dialog_check_followup that inflates the layout without a parent and binds its
 * confirm and hint text views under a LinearLayout root, throwing if either is missing.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrorio.pharmacy.R;

public final class DialogCheckFollowupBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView confirmView;
    public final TextView hintView;

    public DialogCheckFollowupBinding(LinearLayout root, TextView confirmView, TextView hintView) {
        this.root = root;
        this.confirmView = confirmView;
        this.hintView = hintView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogCheckFollowupBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container here.
        View root = inflater.inflate(R.layout.dialog_check_followup, null, false);
        int id;
        id = R.id.tvConfirm;
        TextView confirmView = ViewBindings.findChildViewById(root, id);
        if (confirmView != null) {
            id = R.id.tvHint;
            TextView hintView = ViewBindings.findChildViewById(root, id);
            if (hintView != null) {
                return new DialogCheckFollowupBinding((LinearLayout) root, confirmView, hintView);
            }
        }
        // Reached when tvConfirm or tvHint is absent; id holds the last id checked, which is the
        // missing one.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
