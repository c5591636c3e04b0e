/*
 * Gives typed access to seven views of the activity_login_sms layout, two of them of type
 * CustomHintEditText. inflate creates the tree and passes the root to bind, which resolves each
 * view by id. bind constructs the binding only when all seven are found; a missing id is reported
 * by name in a NullPointerException.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.base.view.CustomHintEditText;

public final class ActivityLoginSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHintEditText etPhone;

  @NonNull
  public final CustomHintEditText etCode;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvGoPassWord;

  @NonNull
  public final AppCompatImageView ivProtocol;

  @NonNull
  public final TextView tvProtocol;

  private ActivityLoginSmsBinding(@NonNull LinearLayout rootView, @NonNull CustomHintEditText etPhone, @NonNull CustomHintEditText etCode, @NonNull TextView tvSms, @NonNull TextView tvLogin, @NonNull TextView tvGoPassWord, @NonNull AppCompatImageView ivProtocol, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvSms = tvSms;
    this.tvLogin = tvLogin;
    this.tvGoPassWord = tvGoPassWord;
    this.ivProtocol = ivProtocol;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the call return the inflated root; the parent only supplies layout params when
    // present.
    View root = inflater.inflate(R.layout.activity_login_sms, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSmsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups follow field order, and the first null jumps past the return with id still set to
    // that view's id.
    missingId: {
      id = R.id.etPhone;
      // findChildViewById returns the declared type through a generic, so a view under
      // R.id.etPhone that is not a CustomHintEditText fails here with ClassCastException rather
      // than returning null.
      CustomHintEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etCode;
      CustomHintEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvSms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvGoPassWord;
      TextView tvGoPassWord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPassWord == null) {
        break missingId;
      }

      id = R.id.ivProtocol;
      AppCompatImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root must be a LinearLayout for this cast.
      return new ActivityLoginSmsBinding((LinearLayout) rootView, etPhone, etCode, tvSms, tvLogin, tvGoPassWord, ivProtocol, tvProtocol);
    }
    // For example, a missing tvSms gives a message ending in the resource name of R.id.tvSms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
