/*
 * Binds the item_drug_apply layout, a LinearLayout root holding three TextViews and one
 * AppCompatTextView. inflate produces the view tree and passes it to bind, which checks each
 * required id in turn. It then either returns a binding holding all four views or throws, naming
 * the one that is missing.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemDrugApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDrugName;

  /**
   * Typed as AppCompatTextView, so the view with id tvStatus must be that class or a subclass; a
   * plain TextView there makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvBarcode;

  private ItemDrugApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDrugName, @NonNull AppCompatTextView tvStatus, @NonNull TextView tvSpec, @NonNull TextView tvBarcode) {
    this.rootView = rootView;
    this.tvDrugName = tvDrugName;
    this.tvStatus = tvStatus;
    this.tvSpec = tvSpec;
    this.tvBarcode = tvBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrugApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrugApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the inflated layout itself rather
    // than the parent; attaching, when it is asked for, happens just below.
    View root = inflater.inflate(R.layout.item_drug_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrugApplyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The lookup order is tv_drug_name, tvStatus, tv_spec, tv_barcode. A break skips the
    // constructor call and lands on the throw, with id still set to the id that failed.
    missingId: {
      id = R.id.tv_drug_name;
      TextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a LinearLayout, even after all
      // four children were found.
      return new ItemDrugApplyBinding((LinearLayout) rootView, tvDrugName, tvStatus, tvSpec, tvBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
