/*
 * Binds the custom_drug_info layout, a ConstraintLayout root with a divider view and four text
 * views, into one holder of final references. inflate creates the tree and always hands it to
 * bind. bind looks the five children up in a fixed order and stops at the first absent one with a
 * NullPointerException, so a returned holder never carries a null view.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class CustomDrugInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvDrugInfo;

  @NonNull
  public final AppCompatTextView tvDrugName;

  @NonNull
  public final AppCompatTextView tvPatientInfo;

  @NonNull
  public final AppCompatTextView tvSicknessInfo;

  /**
   * Arguments arrive in the same order bind checks them and are stored as given.
   */
  private CustomDrugInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull AppCompatTextView tvDrugInfo, @NonNull AppCompatTextView tvDrugName,
      @NonNull AppCompatTextView tvPatientInfo, @NonNull AppCompatTextView tvSicknessInfo) {
    this.rootView = rootView;
    this.line = line;
    this.tvDrugInfo = tvDrugInfo;
    this.tvDrugName = tvDrugName;
    this.tvPatientInfo = tvPatientInfo;
    this.tvSicknessInfo = tvSicknessInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDrugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDrugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.custom_drug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrugInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of the checks decides what is reported. If both tvDrugName and tvSicknessInfo
      // are absent, the message names tvDrugName, because the block is left at the first miss.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDrugInfo;
      AppCompatTextView tvDrugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugInfo == null) {
        break missingId;
      }

      id = R.id.tvDrugName;
      AppCompatTextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugName == null) {
        break missingId;
      }

      id = R.id.tvPatientInfo;
      AppCompatTextView tvPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tvSicknessInfo;
      AppCompatTextView tvSicknessInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSicknessInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all children are present.
      return new CustomDrugInfoBinding((ConstraintLayout) rootView, line, tvDrugInfo, tvDrugName,
          tvPatientInfo, tvSicknessInfo);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
