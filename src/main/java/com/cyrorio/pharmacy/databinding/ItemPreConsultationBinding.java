/*
 * Wraps the item_pre_consultation layout, a LinearLayout root with two TextViews, in an object
 * whose fields hold those views, so callers need no lookups of their own. Both inflate overloads
 * build the view tree and pass its root to bind. bind returns a binding only when it finds every
 * child by id, and otherwise throws naming the first id it could not find.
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

public final class ItemPreConsultationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPreConsultationNum;

  @NonNull
  public final TextView tvPreConsultationName;

  private ItemPreConsultationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPreConsultationNum, @NonNull TextView tvPreConsultationName) {
    this.rootView = rootView;
    this.tvPreConsultationNum = tvPreConsultationNum;
    this.tvPreConsultationName = tvPreConsultationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreConsultationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it.
    // false keeps the root detached, so the addView below is the only place it joins the parent,
    // and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pre_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreConsultationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that was missing.
    // If neither TextView exists, the message names tvPreConsultationNum, because it is checked
    // first.
    missingId: {
      id = R.id.tvPreConsultationNum;
      TextView tvPreConsultationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPreConsultationNum == null) {
        break missingId;
      }

      id = R.id.tvPreConsultationName;
      TextView tvPreConsultationName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreConsultationName == null) {
        break missingId;
      }

      return new ItemPreConsultationBinding((LinearLayout) rootView, tvPreConsultationNum, tvPreConsultationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
