/*
 * Binds the item_option layout, whose root is a single TextView stored as both rootView and
 * tvOption. The two-argument inflate inflates unattached and casts the root. The three-argument
 * form calls it and then adds the root to the parent if asked.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrorio.pharmacy.R;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvOption;

  public ItemOptionBinding(@NonNull TextView rootView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_option, parent, false);
    // A null result stops here with a NullPointerException whose message is rootView, before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the option text view.
    TextView tvOption = (TextView) rootView;
    return new ItemOptionBinding(tvOption, tvOption);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ItemOptionBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(binding.rootView);
    }
    return binding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
