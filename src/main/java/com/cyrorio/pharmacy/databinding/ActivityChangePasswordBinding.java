/*
 * Binds the change-password screen: old, new and confirm password fields, a show-password icon for
 * each, and a save button. inflate builds the layout and forwards its root to bind. bind fetches
 * the seven views in order and constructs the binding only when none is missing. It throws
 * NullPointerException naming the first id that could not be found. The view references are final,
 * so code reading the three fields or toggling the icons always works on the same instances.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassWordOld;

  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final EditText etPassWordConfirm;

  @NonNull
  public final AppCompatImageView ivShowPassWordOld;

  @NonNull
  public final AppCompatImageView ivShowPassWordNew;

  @NonNull
  public final AppCompatImageView ivShowPassWordNewConfirm;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Private; bind is the only caller, after every view has been checked for null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassWordOld, @NonNull EditText etPassWord, @NonNull EditText etPassWordConfirm, @NonNull AppCompatImageView ivShowPassWordOld, @NonNull AppCompatImageView ivShowPassWordNew, @NonNull AppCompatImageView ivShowPassWordNewConfirm, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.etPassWordOld = etPassWordOld;
    this.etPassWord = etPassWord;
    this.etPassWordConfirm = etPassWordConfirm;
    this.ivShowPassWordOld = ivShowPassWordOld;
    this.ivShowPassWordNew = ivShowPassWordNew;
    this.ivShowPassWordNewConfirm = ivShowPassWordNewConfirm;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but not the attach flag, so the root gets parent's layout
    // params. Attaching is left to addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The order runs from the three password fields to the three icons and then the save button. A
    // missing field is reported before any icon is searched.
    missingId: {
      id = R.id.etPassWordOld;
      EditText etPassWordOld = ViewBindings.findChildViewById(rootView, id);
      if (etPassWordOld == null) {
        break missingId;
      }

      id = R.id.etPassWord;
      EditText etPassWord = ViewBindings.findChildViewById(rootView, id);
      if (etPassWord == null) {
        break missingId;
      }

      id = R.id.etPassWordConfirm;
      EditText etPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPassWordConfirm == null) {
        break missingId;
      }

      id = R.id.ivShowPassWordOld;
      // The icon is assigned as AppCompatImageView. A view of another class under this id throws
      // ClassCastException here, not the missing-view exception.
      AppCompatImageView ivShowPassWordOld = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassWordOld == null) {
        break missingId;
      }

      id = R.id.ivShowPassWordNew;
      AppCompatImageView ivShowPassWordNew = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassWordNew == null) {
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

      // Built only after all seven views are found. The root must be a LinearLayout for this cast
      // to pass.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, etPassWordOld, etPassWord, etPassWordConfirm, ivShowPassWordOld, ivShowPassWordNew, ivShowPassWordNewConfirm, tvSave);
    }
    // Reached only through a break, with id on the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
