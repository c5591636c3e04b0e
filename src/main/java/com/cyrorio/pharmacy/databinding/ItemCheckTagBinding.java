/*
 * Binds the item_check_tag layout, a LinearLayout root holding the TextView tvCheckTag. The
 * three-argument inflate calls the two-argument one, which inflates without attaching and looks up
 * tvCheckTag; the root is then attached if asked.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrorio.pharmacy.R;

public final class ItemCheckTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckTag;

  /**
   * Public, so a caller can pair any LinearLayout and TextView without the id check done by
   * inflate.
   */
  public ItemCheckTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCheckTag) {
    this.rootView = rootView;
    this.tvCheckTag = tvCheckTag;
  }

  @NonNull
  public static ItemCheckTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is still passed so the root gets layout params from it, even when it is not
    // attached.
    ItemCheckTagBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ItemCheckTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_check_tag, parent, false);
    int id;
    missingId: {
      id = R.id.tvCheckTag;
      TextView tvCheckTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTag == null) {
        break missingId;
      }

      return new ItemCheckTagBinding((LinearLayout) rootView, tvCheckTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
