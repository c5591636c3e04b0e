/*
 * Binds the item_medication_info layout, four TextViews and an ImageView under a LinearLayout
 * root. inflate creates the tree and defers to bind. bind resolves the five ids in field order and
 * returns a binding that holds them. If any id is absent, it throws a NullPointerException naming
 * the first absent one.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemMedicationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMedName;

  /**
   * An ImageView, so the view with id iv_rx_tag must be an ImageView or a subclass, or bind throws
   * a ClassCastException on assignment.
   */
  @NonNull
  public final ImageView ivRxTag;

  @NonNull
  public final TextView tvMedGg;

  @NonNull
  public final TextView tvMedCount;

  @NonNull
  public final TextView tvMedMethod;

  private ItemMedicationInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMedName, @NonNull ImageView ivRxTag, @NonNull TextView tvMedGg, @NonNull TextView tvMedCount, @NonNull TextView tvMedMethod) {
    this.rootView = rootView;
    this.tvMedName = tvMedName;
    this.ivRxTag = ivRxTag;
    this.tvMedGg = tvMedGg;
    this.tvMedCount = tvMedCount;
    this.tvMedMethod = tvMedMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_medication_info, parent, false);
    if (attachToParent) {
      // Reads parent only here, so parent may be null when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicationInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The order is tv_med_name, iv_rx_tag, tv_med_gg, tv_med_count, tv_med_method. For example, if
    // tv_med_gg is absent, the break leaves id as R.id.tv_med_gg, and the last two ids are never
    // searched.
    missingId: {
      id = R.id.tv_med_name;
      TextView tvMedName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedName == null) {
        break missingId;
      }

      id = R.id.iv_rx_tag;
      ImageView ivRxTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRxTag == null) {
        break missingId;
      }

      id = R.id.tv_med_gg;
      TextView tvMedGg = ViewBindings.findChildViewById(rootView, id);
      if (tvMedGg == null) {
        break missingId;
      }

      id = R.id.tv_med_count;
      TextView tvMedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMedCount == null) {
        break missingId;
      }

      id = R.id.tv_med_method;
      TextView tvMedMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMedMethod == null) {
        break missingId;
      }

      // All five views were found; the cast still throws if the root is not a LinearLayout.
      return new ItemMedicationInfoBinding((LinearLayout) rootView, tvMedName, ivRxTag, tvMedGg, tvMedCount, tvMedMethod);
    }
    // The failing id becomes a resource name, so the exception shows which entry is missing from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
