/*
 * View binding for bottom_sheet_options: inflate builds the sheet against the given parent without
 * attaching it, then checks each required view in order. It keeps the search field, its row, the
 * list and the title alongside the LinearLayout root. A missing id aborts with an exception naming
 * the first absent view.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrorio.pharmacy.R;

public final class BottomSheetOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText etSearch;
    public final LinearLayout llSearch;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public BottomSheetOptionsBinding(LinearLayout root, EditText etSearch, LinearLayout llSearch,
                                      RecyclerView recyclerView, TextView titleView) {
        this.root = root;
        this.etSearch = etSearch;
        this.llSearch = llSearch;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BottomSheetOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only shapes the root's layout params; the root is not added to it here.
        View root = inflater.inflate(R.layout.bottom_sheet_options, parent, false);
        int id;
        id = R.id.etSearch;
        EditText etSearch = ViewBindings.findChildViewById(root, id);
        if (etSearch != null) {
            id = R.id.icSearch;
            // The search icon is required to exist but is not stored, so code that needs it must
            // look it up again.
            ImageView icSearch = ViewBindings.findChildViewById(root, id);
            if (icSearch != null) {
                id = R.id.llSearch;
                LinearLayout llSearch = ViewBindings.findChildViewById(root, id);
                if (llSearch != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = R.id.tv_title;
                        TextView title = ViewBindings.findChildViewById(root, id);
                        if (title != null) {
                            // Casting to LinearLayout requires that to be the layout's root type.
                            return new BottomSheetOptionsBinding((LinearLayout) root, etSearch, llSearch,
                                    recyclerView, title);
                        }
                    }
                }
            }
        }
        // id still holds the first failing lookup's id when control reaches here.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
