/*
 * Binds the allergy history dialog layout: a title, a FlexboxLayout, an EditText, and cancel and
 * confirm TextViews under a LinearLayout root. inflate inflates the layout detached, adds it to
 * the parent only when asked, and passes the root to bind. bind checks the five ids one after
 * another and builds the binding through the private constructor once all are found. Otherwise it
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.google.android.flexbox.FlexboxLayout;

public final class DialogAllergyHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final FlexboxLayout flexboxLayoutAllergy;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  private DialogAllergyHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogTitle, @NonNull FlexboxLayout flexboxLayoutAllergy, @NonNull EditText etInput, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.flexboxLayoutAllergy = flexboxLayoutAllergy;
    this.etInput = etInput;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllergyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllergyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Because of the manual addView below, a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_allergy_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllergyHistoryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Example: if flexboxLayoutAllergy is absent, the break fires after tv_dialog_title was found,
    // id holds R.id.flexboxLayoutAllergy, and et_input and the two buttons are never searched.
    missingId: {
      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.flexboxLayoutAllergy;
      FlexboxLayout flexboxLayoutAllergy = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutAllergy == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogAllergyHistoryBinding((LinearLayout) rootView, tvDialogTitle, flexboxLayoutAllergy, etInput, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
