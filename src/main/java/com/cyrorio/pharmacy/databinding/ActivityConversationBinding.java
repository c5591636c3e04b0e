package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root LinearLayout and its title view. It has no inflate method, so callers pass in both
 * views.
 */
public final class ActivityConversationBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleView;

    public ActivityConversationBinding(LinearLayout root, TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
