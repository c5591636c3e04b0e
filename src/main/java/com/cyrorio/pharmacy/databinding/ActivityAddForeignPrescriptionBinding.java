/*
 * Binds the add-foreign-prescription screen. It has a confirm button and two included sub-layouts,
 * and each included layout is exposed through its own nested binding, not as a raw view. inflate
 * builds the layout and calls bind. bind finds the button, then each include root by id, and
 * passes each root to that layout's own bind. A missing button or include root throws
 * NullPointerException naming its id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.hjq.shape.view.ShapeButton;

public final class ActivityAddForeignPrescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final LayoutAddForeignPrescriptionInfoBinding includePatientInfo;

  @NonNull
  public final LayoutAddForeignPrescriptionImgInfoBinding includePrescriptionInfo;

  /**
   * Public, so a caller can build an instance directly from views and nested bindings it already
   * holds, skipping the checks in bind.
   */
  public ActivityAddForeignPrescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btnConfirm, @NonNull LayoutAddForeignPrescriptionInfoBinding includePatientInfo, @NonNull LayoutAddForeignPrescriptionImgInfoBinding includePrescriptionInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.includePatientInfo = includePatientInfo;
    this.includePrescriptionInfo = includePrescriptionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddForeignPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddForeignPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_foreign_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddForeignPrescriptionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    missingId: {
      // The ids here are snake_case while the fields are camelCase. Renaming an id means changing
      // the lookup here, not the field.
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.include_patient_info;
      View includePatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (includePatientInfo == null) {
        break missingId;
      }
      // The include's root view is handed to the nested layout's bind, and that result is what the
      // field stores. The nested bind runs before the prescription include is searched.
      LayoutAddForeignPrescriptionInfoBinding binding_includePatientInfo = LayoutAddForeignPrescriptionInfoBinding.bind(includePatientInfo);

      id = R.id.include_prescription_info;
      View includePrescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (includePrescriptionInfo == null) {
        break missingId;
      }
      // Same pattern as the patient include, using the prescription image layout's own binding.
      LayoutAddForeignPrescriptionImgInfoBinding binding_includePrescriptionInfo = LayoutAddForeignPrescriptionImgInfoBinding.bind(includePrescriptionInfo);

      return new ActivityAddForeignPrescriptionBinding((ConstraintLayout) rootView, btnConfirm, binding_includePatientInfo, binding_includePrescriptionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
