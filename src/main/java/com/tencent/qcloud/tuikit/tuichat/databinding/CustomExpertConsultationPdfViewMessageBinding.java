/*
 * Holds the custom_expert_consultation_pdf_view_message tree: a ConstraintLayout root with six
 * text views and one divider view, each kept as a final field. inflate creates the tree and
 * delegates to bind. bind fetches the seven children by id in a fixed order and aborts with a
 * NullPointerException naming the first one that is absent. A holder that is returned therefore
 * has every field set, and getRoot gives back the root under its ConstraintLayout type.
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

public final class CustomExpertConsultationPdfViewMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvDoctor;

  @NonNull
  public final AppCompatTextView tvDoctorName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToDoctor;

  @NonNull
  public final AppCompatTextView tvToDoctorName;

  /**
   * Kept as plain View, so no cast to a specific widget is applied to it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Takes the root and the seven children in field order; bind is its only caller.
   */
  private CustomExpertConsultationPdfViewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvDoctor,
      @NonNull AppCompatTextView tvDoctorName, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvToDoctor, @NonNull AppCompatTextView tvToDoctorName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvDoctor = tvDoctor;
    this.tvDoctorName = tvDoctorName;
    this.tvTitle = tvTitle;
    this.tvToDoctor = tvToDoctor;
    this.tvToDoctorName = tvToDoctorName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExpertConsultationPdfViewMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExpertConsultationPdfViewMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and attaching is a separate step below. Calling with
    // attachToParent true and a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.custom_expert_consultation_pdf_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExpertConsultationPdfViewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // All seven lookups share the one id variable, and each step overwrites it before searching.
    // That is how the exception after the block knows which view was missing.
    missingId: {
      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDoctor;
      AppCompatTextView tvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tvDoctorName;
      AppCompatTextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToDoctor;
      AppCompatTextView tvToDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvToDoctor == null) {
        break missingId;
      }

      id = R.id.tvToDoctorName;
      AppCompatTextView tvToDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvToDoctorName == null) {
        break missingId;
      }

      // This is the last lookup. If every text view was found but this one is not, the message
      // names R.id.viewDivider.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Only reached once all seven views are non-null; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CustomExpertConsultationPdfViewMessageBinding((ConstraintLayout) rootView, tvDetail,
          tvDoctor, tvDoctorName, tvTitle, tvToDoctor, tvToDoctorName, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
