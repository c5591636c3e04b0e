/*
 * Wraps the item_prescription_list layout in a binding whose eleven public fields point at its ten
 * TextViews and one ImageView. inflate builds the tree from that layout, adds it to a parent if
 * asked, and hands the root to bind. bind looks up each child by id under the root in a fixed
 * order and builds the binding only when every lookup succeeds. A missing child ends the search at
 * once and becomes a NullPointerException carrying that id's resource name, so a binding never
 * holds a null view.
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

public final class ItemPrescriptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvDoctorName;

  /**
   * This is the only image child. bind assigns its lookup to ImageView, so a view of another type
   * under this id fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDoctorCancelReason;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvGoDetail;

  /**
   * Private, so a binding can only come from bind, which passes a non-null view for every
   * parameter.
   */
  private ItemPrescriptionListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvDiagnosis, @NonNull TextView tvLocation, @NonNull TextView tvDoctorName, @NonNull ImageView ivType, @NonNull TextView tvType, @NonNull TextView tvTime, @NonNull TextView tvDoctorCancelReason, @NonNull TextView tvRejectReason, @NonNull TextView tvGoDetail) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvDiagnosis = tvDiagnosis;
    this.tvLocation = tvLocation;
    this.tvDoctorName = tvDoctorName;
    this.ivType = ivType;
    this.tvType = tvType;
    this.tvTime = tvTime;
    this.tvDoctorCancelReason = tvDoctorCancelReason;
    this.tvRejectReason = tvRejectReason;
    this.tvGoDetail = tvGoDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrescriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrescriptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand keeps the return value as the
    // inflated root itself, which is what bind expects. With true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_prescription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrescriptionListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The id is set before each search so that, after a break, it names the failed child. With
    // both tvTime and tvGoDetail absent, the exception reports tvTime because it is checked first.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvDiagnosis;
      TextView tvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvDoctorName;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvDoctorCancelReason;
      TextView tvDoctorCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorCancelReason == null) {
        break missingId;
      }

      id = R.id.tvRejectReason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tvGoDetail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Ten of them are TextViews, so
      // swapping two would still compile but wire the wrong views.
      return new ItemPrescriptionListBinding((LinearLayout) rootView, tvName, tvStatus, tvDiagnosis, tvLocation, tvDoctorName, ivType, tvType, tvTime, tvDoctorCancelReason, tvRejectReason, tvGoDetail);
    }
    // getResourceName turns the stored int id into its full resource name, so the message reads as
    // a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
