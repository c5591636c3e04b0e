/*
 * Gives typed access to custom_case_message, a ConstraintLayout holding six AppCompatTextViews and
 * a divider View. bind checks each of the seven IDs in turn and builds the binding only when all
 * exist. Code that fills the title, chief complaint, diagnosis, drug and detail text can therefore
 * use the fields without null checks. Both inflate overloads create a fresh view tree and delegate
 * to bind.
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

public final class CustomCaseMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvChiefComplaintValue;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvDiagnosis;

  @NonNull
  public final AppCompatTextView tvDiagnosisValue;

  @NonNull
  public final AppCompatTextView tvDrug;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * viewDivider is typed as a plain View, so any view class is accepted under that ID; only its
   * presence is checked.
   */
  @NonNull
  public final View viewDivider;

  /**
   * The order of the seven child parameters must match the call in bind. Six of them share the
   * AppCompatTextView type, so a reordering would still compile and would route text to the wrong
   * view.
   */
  private CustomCaseMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvChiefComplaintValue, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvDiagnosis, @NonNull AppCompatTextView tvDiagnosisValue,
      @NonNull AppCompatTextView tvDrug, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvChiefComplaintValue = tvChiefComplaintValue;
    this.tvDetail = tvDetail;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDiagnosisValue = tvDiagnosisValue;
    this.tvDrug = tvDrug;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters from a parent, and the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens in the next
    // step, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.custom_case_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCaseMessageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the shared error below, naming its ID.
    int id;
    // Order example: if tvDrug is missing, the first four lookups succeed, id becomes R.id.tvDrug,
    // the block is left, and tvTitle and viewDivider are never searched.
    missingId: {
      id = R.id.tvChiefComplaintValue;
      AppCompatTextView tvChiefComplaintValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChiefComplaintValue == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDiagnosis;
      AppCompatTextView tvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tvDiagnosisValue;
      AppCompatTextView tvDiagnosisValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisValue == null) {
        break missingId;
      }

      id = R.id.tvDrug;
      AppCompatTextView tvDrug = ViewBindings.findChildViewById(rootView, id);
      if (tvDrug == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be an androidx ConstraintLayout; a root of another
      // class throws ClassCastException.
      return new CustomCaseMessageBinding((ConstraintLayout) rootView, tvChiefComplaintValue,
          tvDetail, tvDiagnosis, tvDiagnosisValue, tvDrug, tvTitle, viewDivider);
    }
    // id still holds the first ID that failed, so the message names exactly one view in qualified
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
