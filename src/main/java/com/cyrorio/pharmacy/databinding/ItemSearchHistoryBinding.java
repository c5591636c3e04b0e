/*
 * Binds the item_search_history layout, a LinearLayout root holding the TextView tvHistoryTag. The
 * three-argument inflate calls the two-argument one, which inflates without attaching and checks
 * for tvHistoryTag before building the binding.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryTag;

  /**
   * Being public, it lets a caller build a binding from views without any id check.
   */
  public ItemSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHistoryTag) {
    this.rootView = rootView;
    this.tvHistoryTag = tvHistoryTag;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; attaching, if asked, happens in the next step.
    ItemSearchHistoryBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot false makes inflate return this layout's LinearLayout root, which the cast
    // below relies on.
    View rootView = inflater.inflate(R.layout.item_search_history, parent, false);
    int id;
    missingId: {
      id = R.id.tvHistoryTag;
      TextView tvHistoryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTag == null) {
        break missingId;
      }

      return new ItemSearchHistoryBinding((LinearLayout) rootView, tvHistoryTag);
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
