/*
 * Holds typed references to the views of the prescription apply layout, so callers reach them
 * without repeated lookups. A caller gets an instance from inflate, which builds the layout and
 * passes its root to bind, or calls bind directly on a root inflated elsewhere. bind looks up nine
 * ids in a fixed order and turns the five included sections into their own binding objects. If a
 * view is missing, bind throws a NullPointerException that names the first id it could not find.
 * Every field is final, so an instance stays tied to the view tree it was bound to.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityPrescriptionApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included sections are held as binding objects rather than plain views, so their inner
   * views are reached through these fields.
   */
  @NonNull
  public final LayoutApplyDiagnosticsBinding includeDiagnostics;

  @NonNull
  public final LayoutApplyFooterOptionsBinding includeFooterOptions;

  @NonNull
  public final LayoutApplyHistoryOthersBinding includeHistoryOthers;

  @NonNull
  public final LayoutApplyMedicationInfoBinding includeMedicationInfo;

  @NonNull
  public final LayoutApplyPatientInfoBinding includePatientInfo;

  @NonNull
  public final FrameLayout keyboardParent;

  @NonNull
  public final LinearLayout linApply;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvApply;

  /**
   * This constructor is public, so a caller that already holds every view can build the binding
   * without bind. It stores the arguments as given and checks none of them.
   */
  public ActivityPrescriptionApplyBinding(@NonNull LinearLayout rootView, @NonNull LayoutApplyDiagnosticsBinding includeDiagnostics, @NonNull LayoutApplyFooterOptionsBinding includeFooterOptions, @NonNull LayoutApplyHistoryOthersBinding includeHistoryOthers, @NonNull LayoutApplyMedicationInfoBinding includeMedicationInfo, @NonNull LayoutApplyPatientInfoBinding includePatientInfo, @NonNull FrameLayout keyboardParent, @NonNull LinearLayout linApply, @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.includeDiagnostics = includeDiagnostics;
    this.includeFooterOptions = includeFooterOptions;
    this.includeHistoryOthers = includeHistoryOthers;
    this.includeMedicationInfo = includeMedicationInfo;
    this.includePatientInfo = includePatientInfo;
    this.keyboardParent = keyboardParent;
    this.linApply = linApply;
    this.nestedScrollView = nestedScrollView;
    this.tvApply = tvApply;
  }

  /**
   * Returns the LinearLayout given at construction; bind produces it by casting the inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until a caller
   * adds it to one.
   */
  @NonNull
  public static ActivityPrescriptionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescriptionApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // parameters here. The addView below does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_prescription_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because it is cast to LinearLayout once every lookup
   * has succeeded.
   */
  @NonNull
  public static ActivityPrescriptionApplyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed. The block can only be left without returning when a view is
    // missing. For example, if every view except tvApply is found, id equals R.id.tvApply when the
    // block is left, and later ids are never checked.
    missingId: {
      id = R.id.include_diagnostics;
      View includeDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (includeDiagnostics == null) {
        break missingId;
      }
      // The include's root view goes to that section's own binding class instead of being stored
      // as a plain View.
      LayoutApplyDiagnosticsBinding binding_includeDiagnostics = LayoutApplyDiagnosticsBinding.bind(includeDiagnostics);

      id = R.id.include_footer_options;
      View includeFooterOptions = ViewBindings.findChildViewById(rootView, id);
      if (includeFooterOptions == null) {
        break missingId;
      }
      LayoutApplyFooterOptionsBinding binding_includeFooterOptions = LayoutApplyFooterOptionsBinding.bind(includeFooterOptions);

      id = R.id.include_history_others;
      View includeHistoryOthers = ViewBindings.findChildViewById(rootView, id);
      if (includeHistoryOthers == null) {
        break missingId;
      }
      LayoutApplyHistoryOthersBinding binding_includeHistoryOthers = LayoutApplyHistoryOthersBinding.bind(includeHistoryOthers);

      id = R.id.include_medication_info;
      View includeMedicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeMedicationInfo == null) {
        break missingId;
      }
      LayoutApplyMedicationInfoBinding binding_includeMedicationInfo = LayoutApplyMedicationInfoBinding.bind(includeMedicationInfo);

      id = R.id.include_patient_info;
      View includePatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (includePatientInfo == null) {
        break missingId;
      }
      LayoutApplyPatientInfoBinding binding_includePatientInfo = LayoutApplyPatientInfoBinding.bind(includePatientInfo);

      id = R.id.keyboardParent;
      FrameLayout keyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (keyboardParent == null) {
        break missingId;
      }

      id = R.id.linApply;
      LinearLayout linApply = ViewBindings.findChildViewById(rootView, id);
      if (linApply == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new ActivityPrescriptionApplyBinding((LinearLayout) rootView, binding_includeDiagnostics, binding_includeFooterOptions, binding_includeHistoryOthers, binding_includeMedicationInfo, binding_includePatientInfo, keyboardParent, linApply, nestedScrollView, tvApply);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view, for example ending in id/tvApply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
