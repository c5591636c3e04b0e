/*
 * Wraps a view whose root is a single TextView, exposing it as both rootView and tvOption.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSingleSelectionOptionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvOption;

  public ItemSingleSelectionOptionBinding(@NonNull TextView rootView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @NonNull
  public static ItemSingleSelectionOptionBinding bind(@NonNull View rootView) {
    // The root view is also the option text view.
    TextView tvOption = (TextView) rootView;
    // bind does no id lookup, so its only failure is the cast above, a ClassCastException when the
    // root is not a TextView.
    return new ItemSingleSelectionOptionBinding(tvOption, tvOption);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
