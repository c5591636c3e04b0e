/*
 * Gives typed access to the views of the activity_forget_password layout. inflate builds the view
 * tree and passes its root to bind. bind looks up eight child views by id, in the same order as
 * the constructor parameters, and constructs the binding only when all eight are present. A
 * missing view stops the search at that point and is reported by resource name in a
 * NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, typed as LinearLayout because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetSms;

  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final AppCompatImageView ivShowPassWordNew;

  @NonNull
  public final EditText etPassWordConfirm;

  @NonNull
  public final AppCompatImageView ivShowPassWordNewConfirm;

  @NonNull
  public final AppCompatTextView tvSave;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull EditText etCode, @NonNull TextView tvGetSms, @NonNull EditText etPassWord, @NonNull AppCompatImageView ivShowPassWordNew, @NonNull EditText etPassWordConfirm, @NonNull AppCompatImageView ivShowPassWordNewConfirm, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvGetSms = tvGetSms;
    this.etPassWord = etPassWord;
    this.ivShowPassWordNew = ivShowPassWordNew;
    this.etPassWordConfirm = etPassWordConfirm;
    this.ivShowPassWordNewConfirm = ivShowPassWordNewConfirm;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs; passing the parent still lets its layout params be applied.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // Attaching is a separate step here; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still set to the view that was not found.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvGetSms;
      TextView tvGetSms = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSms == null) {
        break missingId;
      }

      id = R.id.etPassWord;
      EditText etPassWord = ViewBindings.findChildViewById(rootView, id);
      if (etPassWord == null) {
        break missingId;
      }

      id = R.id.ivShowPassWordNew;
      AppCompatImageView ivShowPassWordNew = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassWordNew == null) {
        break missingId;
      }

      id = R.id.etPassWordConfirm;
      EditText etPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPassWordConfirm == null) {
        break missingId;
      }

      id = R.id.ivShowPassWordNewConfirm;
      AppCompatImageView ivShowPassWordNewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassWordNewConfirm == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, etPhone, etCode, tvGetSms, etPassWord, ivShowPassWordNew, etPassWordConfirm, ivShowPassWordNewConfirm, tvSave);
    }
    // Resolves the failing id to its full resource name. For example, if etCode is absent, the
    // message ends with the name of R.id.etCode and none of the six later lookups has run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
