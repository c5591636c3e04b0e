package com.cyrorio.pharmacy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding but binds no views or fields.
 */
public final class ActivityNotifySetBinding implements ViewBinding {
    /**
     * Gets the root.
     * <p>
     *
     * @return the value of the root
     */
    @Override
    public View getRoot() {
        return null;
    }
}
