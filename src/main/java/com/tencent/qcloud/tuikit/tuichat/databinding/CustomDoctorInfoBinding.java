/*
 * Holds an inflated custom_doctor_info view tree, rooted in a ConstraintLayout, with direct
 * references to its icon and four text views, so callers look each view up only once. Instances
 * come only from the static factories. inflate builds the tree and passes it to bind, which
 * resolves every child by id and either returns a filled holder or throws. Once built, every field
 * is final and non-null, and the root is reached through getRoot.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class CustomDoctorInfoBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which returns it as the ConstraintLayout
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDoctorName;

  @NonNull
  public final AppCompatTextView tvHospitalLevel;

  @NonNull
  public final AppCompatTextView tvHospitalName;

  @NonNull
  public final AppCompatTextView tvProfessionalTitle;

  /**
   * Private, so the only caller is bind, which passes in views it has already checked for null.
   */
  private CustomDoctorInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AppCompatTextView tvDoctorName, @NonNull AppCompatTextView tvHospitalLevel,
      @NonNull AppCompatTextView tvHospitalName, @NonNull AppCompatTextView tvProfessionalTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDoctorName = tvDoctorName;
    this.tvHospitalLevel = tvHospitalLevel;
    this.tvHospitalName = tvHospitalName;
    this.tvProfessionalTitle = tvProfessionalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDoctorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDoctorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it without
    // attaching. Attaching is done below only on request, and with attachToParent true a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.custom_doctor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDoctorInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDoctorName;
      AppCompatTextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tvHospitalLevel;
      AppCompatTextView tvHospitalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalLevel == null) {
        break missingId;
      }

      id = R.id.tvHospitalName;
      AppCompatTextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tvProfessionalTitle;
      AppCompatTextView tvProfessionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionalTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new CustomDoctorInfoBinding((ConstraintLayout) rootView, ivIcon, tvDoctorName,
          tvHospitalLevel, tvHospitalName, tvProfessionalTitle);
    }
    // If ivIcon is found but tvDoctorName is not, id still holds R.id.tvDoctorName here, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
