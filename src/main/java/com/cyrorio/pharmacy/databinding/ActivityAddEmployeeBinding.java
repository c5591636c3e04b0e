/*
 * Binds the views of the add-employee screen, which sits inside a ScrollView. The screen has name
 * and phone inputs, two gender radio buttons, a role grid, a signature PaintView with clear and
 * confirm buttons, and a save button. inflate creates the layout and passes its root to bind. bind
 * fetches the nine views in order and constructs the binding only if each one is present.
 * Otherwise it throws with the resource name of the first absent id. The fields are final and set
 * once, so a caller that holds the binding always sees the same view instances.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.signature.view.PaintView;

public final class ActivityAddEmployeeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final GridLayout glRole;

  @NonNull
  public final PaintView paintView;

  @NonNull
  public final TextView btnClearSignature;

  @NonNull
  public final TextView btnConfirmSignature;

  @NonNull
  public final TextView btnSave;

  /**
   * Private, so the nine view arguments always come from the checks in bind.
   */
  private ActivityAddEmployeeBinding(@NonNull ScrollView rootView, @NonNull EditText etName, @NonNull EditText etPhone, @NonNull RadioButton rbMale, @NonNull RadioButton rbFemale, @NonNull GridLayout glRole, @NonNull PaintView paintView, @NonNull TextView btnClearSignature, @NonNull TextView btnConfirmSignature, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPhone = etPhone;
    this.rbMale = rbMale;
    this.rbFemale = rbFemale;
    this.glRole = glRole;
    this.paintView = paintView;
    this.btnClearSignature = btnClearSignature;
    this.btnConfirmSignature = btnConfirmSignature;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to addView and not to the inflater. This way bind runs on the root
    // whether or not it has been attached.
    View root = inflater.inflate(R.layout.activity_add_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEmployeeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The lookups run from etName to btnSave. The first null result breaks out with id on that
    // view, so later views are left unchecked.
    missingId: {
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.glRole;
      GridLayout glRole = ViewBindings.findChildViewById(rootView, id);
      if (glRole == null) {
        break missingId;
      }

      id = R.id.paintView;
      // findChildViewById is generic, so the type check happens at this assignment. A view under
      // paintView that is not a PaintView throws ClassCastException, not the missing-view
      // exception.
      PaintView paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.btnClearSignature;
      TextView btnClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignature == null) {
        break missingId;
      }

      id = R.id.btnConfirmSignature;
      TextView btnConfirmSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSignature == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind works only on roots of that type.
      return new ActivityAddEmployeeBinding((ScrollView) rootView, etName, etPhone, rbMale, rbFemale, glRole, paintView, btnClearSignature, btnConfirmSignature, btnSave);
    }
    // Runs only after a break, with id holding the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
