/*
 * Binds the change-phone screen. It shows the old number, has phone and code inputs of a custom
 * edit text type, and has a get-SMS button and a save button. inflate creates the layout and
 * passes its root to bind. bind finds each of the five views in order and builds the binding only
 * when all are present. Otherwise it throws NullPointerException with the first missing id's name.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.base.view.CustomHintEditText;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOldPhone;

  @NonNull
  public final CustomHintEditText etPhone;

  @NonNull
  public final CustomHintEditText etCode;

  @NonNull
  public final TextView tvGetSms;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOldPhone, @NonNull CustomHintEditText etPhone, @NonNull CustomHintEditText etCode, @NonNull TextView tvGetSms, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.tvOldPhone = tvOldPhone;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvGetSms = tvGetSms;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, not the inflater, so bind runs on the root whether or not it
    // is attached. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    missingId: {
      id = R.id.tvOldPhone;
      TextView tvOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhone == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // The generic lookup is checked at this assignment, so a plain EditText under etPhone throws
      // ClassCastException here.
      CustomHintEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etCode;
      CustomHintEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvGetSms;
      TextView tvGetSms = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSms == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, tvOldPhone, etPhone, etCode, tvGetSms, tvSave);
    }
    // The message names the first missing id, since the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
