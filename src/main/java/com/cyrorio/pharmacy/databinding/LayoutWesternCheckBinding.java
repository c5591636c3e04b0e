/*
 * View binding that pairs a LinearLayout root with a FlexboxLayout child. It has no bind helper,
 * so callers pass both views to the constructor, and getRoot returns the LinearLayout.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class LayoutWesternCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout cbWysfgh;

  public LayoutWesternCheckBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout cbWysfgh) {
    this.rootView = rootView;
    this.cbWysfgh = cbWysfgh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
