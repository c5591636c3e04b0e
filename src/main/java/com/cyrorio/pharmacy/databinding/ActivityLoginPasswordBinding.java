/*
 * Gives typed access to eight views of the activity_login_password layout: two EditTexts, two
 * AppCompatImageViews and four TextViews. inflate creates the tree and hands its root to bind,
 * which resolves each view by id in the constructor's parameter order. Construction happens only
 * after every lookup succeeds, so no field of a returned binding is null. Otherwise a
 * NullPointerException names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final AppCompatImageView ivShowPassWord;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvGoCode;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final AppCompatImageView ivProtocol;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private; bind is the only caller, and passes the root already cast to LinearLayout.
   */
  private ActivityLoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull EditText etPassWord, @NonNull AppCompatImageView ivShowPassWord, @NonNull TextView tvLogin, @NonNull TextView tvGoCode, @NonNull TextView tvForget, @NonNull AppCompatImageView ivProtocol, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPassWord = etPassWord;
    this.ivShowPassWord = ivShowPassWord;
    this.tvLogin = tvLogin;
    this.tvGoCode = tvGoCode;
    this.tvForget = tvForget;
    this.ivProtocol = ivProtocol;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each id is stored before its lookup so that a break leaves the failing id in place. If
    // tvForget is absent, the five earlier views were found and the two after it are never
    // searched.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPassWord;
      EditText etPassWord = ViewBindings.findChildViewById(rootView, id);
      if (etPassWord == null) {
        break missingId;
      }

      id = R.id.ivShowPassWord;
      AppCompatImageView ivShowPassWord = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassWord == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvGoCode;
      TextView tvGoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCode == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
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

      // Only reached when all eight lookups returned a view; a root of any type other than
      // LinearLayout fails this cast.
      return new ActivityLoginPasswordBinding((LinearLayout) rootView, etPhone, etPassWord, ivShowPassWord, tvLogin, tvGoCode, tvForget, ivProtocol, tvProtocol);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
