/*
 * Holds the custom_recipe_message tree: a ConstraintLayout root with eleven child views, among
 * them a LinearLayout, a RecyclerView, an image view, plain and AppCompat text views, and a plain
 * View. inflate creates the tree and hands it to bind, which fetches the eleven children by id in
 * declaration order. The first absent one ends the search with a NullPointerException naming it;
 * otherwise all eleven go into the private constructor. No view content or adapter is set here;
 * the holder only keeps references.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class CustomRecipeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so ViewGroup methods on its children work without a cast.
   */
  @NonNull
  public final LinearLayout chineseDrug;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView processMethod;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it is only the reference found by
   * id.
   */
  @NonNull
  public final RecyclerView rvDrugs;

  @NonNull
  public final AppCompatTextView tvDiagnosis;

  @NonNull
  public final AppCompatTextView tvDrug;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvUsageFrequency;

  @NonNull
  public final View viewLine;

  /**
   * Takes eleven child views plus the root, passed in the order bind finds them.
   */
  private CustomRecipeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chineseDrug, @NonNull ImageView ivIcon,
      @NonNull TextView processMethod, @NonNull RecyclerView rvDrugs,
      @NonNull AppCompatTextView tvDiagnosis, @NonNull AppCompatTextView tvDrug,
      @NonNull TextView tvMedicineName, @NonNull TextView tvPatientInfo,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvUsageFrequency,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.chineseDrug = chineseDrug;
    this.ivIcon = ivIcon;
    this.processMethod = processMethod;
    this.rvDrugs = rvDrugs;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDrug = tvDrug;
    this.tvMedicineName = tvMedicineName;
    this.tvPatientInfo = tvPatientInfo;
    this.tvTitle = tvTitle;
    this.tvUsageFrequency = tvUsageFrequency;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecipeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecipeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens below on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_recipe_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecipeMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each local's declared type sets the cast applied to the lookup result. A view of a different
    // class, such as a plain TextView in a slot typed AppCompatTextView, therefore throws
    // ClassCastException at that assignment instead of reaching the holder.
    missingId: {
      id = R.id.chineseDrug;
      LinearLayout chineseDrug = ViewBindings.findChildViewById(rootView, id);
      if (chineseDrug == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.processMethod;
      TextView processMethod = ViewBindings.findChildViewById(rootView, id);
      if (processMethod == null) {
        break missingId;
      }

      id = R.id.rvDrugs;
      RecyclerView rvDrugs = ViewBindings.findChildViewById(rootView, id);
      if (rvDrugs == null) {
        break missingId;
      }

      // This is the fifth of eleven checks. If it fails, the four views found before it are
      // discarded and the message names R.id.tvDiagnosis.
      id = R.id.tvDiagnosis;
      AppCompatTextView tvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tvDrug;
      AppCompatTextView tvDrug = ViewBindings.findChildViewById(rootView, id);
      if (tvDrug == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPatientInfo;
      TextView tvPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsageFrequency;
      TextView tvUsageFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageFrequency == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only with all eleven views non-null; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CustomRecipeMessageBinding((ConstraintLayout) rootView, chineseDrug, ivIcon,
          processMethod, rvDrugs, tvDiagnosis, tvDrug, tvMedicineName, tvPatientInfo, tvTitle,
          tvUsageFrequency, viewLine);
    }
    // The numeric id is turned back into its resource name, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
