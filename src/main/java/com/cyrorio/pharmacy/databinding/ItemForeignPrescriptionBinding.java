/*
 * Binds the item_foreign_prescription layout: inflate builds the view tree, and bind pulls out
 * three TextViews and an AppCompatTextView by id. The result is kept beside the LinearLayout root.
 * A missing view stops binding with a NullPointerException that names it.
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

public final class ItemForeignPrescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPatientName;

  /**
   * The view with id tvStatus must be an AppCompatTextView or a subclass, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final TextView tvPharmacyName;

  @NonNull
  public final TextView tvCheckTime;

  private ItemForeignPrescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPatientName, @NonNull AppCompatTextView tvStatus, @NonNull TextView tvPharmacyName, @NonNull TextView tvCheckTime) {
    this.rootView = rootView;
    this.tvPatientName = tvPatientName;
    this.tvStatus = tvStatus;
    this.tvPharmacyName = tvPharmacyName;
    this.tvCheckTime = tvCheckTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForeignPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForeignPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit that parent,
    // while keeping the returned view equal to the inflated root.
    View root = inflater.inflate(R.layout.item_foreign_prescription, parent, false);
    // Only this branch reads parent, so a null parent is fine as long as attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForeignPrescriptionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups stop at the first failure. For example, if tvPatientName and tvStatus exist but
    // tvPharmacyName does not, id is R.id.tvPharmacyName at the break, and tv_check_time is never
    // looked up.
    missingId: {
      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvPharmacyName;
      TextView tvPharmacyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root of any other type throws a ClassCastException
      // here.
      return new ItemForeignPrescriptionBinding((LinearLayout) rootView, tvPatientName, tvStatus, tvPharmacyName, tvCheckTime);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
