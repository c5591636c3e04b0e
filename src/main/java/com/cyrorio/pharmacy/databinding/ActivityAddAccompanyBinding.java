/*
 * Binds the seven views of the add-accompany form: two input fields, three service text or icon
 * views, the city selector and the submit button. inflate builds the layout and defers to bind.
 * bind checks every view in a fixed order and returns a binding only when all seven exist. A
 * missing view stops the lookup at once and is reported by name in a NullPointerException. Callers
 * use the public final fields for the rest of the binding's life, because nothing here looks them
 * up again.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityAddAccompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddAccompany;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextView serviceDescTv;

  @NonNull
  public final ImageView serviceIconIv;

  @NonNull
  public final TextView serviceTitleTv;

  @NonNull
  public final TextView tvSelectCity;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityAddAccompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddAccompany, @NonNull EditText editName, @NonNull EditText editPhone, @NonNull TextView serviceDescTv, @NonNull ImageView serviceIconIv, @NonNull TextView serviceTitleTv, @NonNull TextView tvSelectCity) {
    this.rootView = rootView;
    this.btnAddAccompany = btnAddAccompany;
    this.editName = editName;
    this.editPhone = editPhone;
    this.serviceDescTv = serviceDescTv;
    this.serviceIconIv = serviceIconIv;
    this.serviceTitleTv = serviceTitleTv;
    this.tvSelectCity = tvSelectCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the root take parent's layout params before any
    // attach happens. Attaching, if requested, comes next, so bind always gets a root that is
    // already fully built.
    View root = inflater.inflate(R.layout.activity_add_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAccompanyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The labeled block acts as a single exit for a failed lookup. Any break skips the constructor
    // and falls through to the throw below, with id still naming the view that was not found.
    missingId: {
      id = R.id.btnAddAccompany;
      TextView btnAddAccompany = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccompany == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.serviceDescTv;
      TextView serviceDescTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescTv == null) {
        break missingId;
      }

      id = R.id.serviceIconIv;
      ImageView serviceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (serviceIconIv == null) {
        break missingId;
      }

      id = R.id.serviceTitleTv;
      TextView serviceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleTv == null) {
        break missingId;
      }

      id = R.id.tvSelectCity;
      TextView tvSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout. A root of another type that still has all
      // seven children passes every lookup and then throws ClassCastException here.
      return new ActivityAddAccompanyBinding((LinearLayout) rootView, btnAddAccompany, editName, editPhone, serviceDescTv, serviceIconIv, serviceTitleTv, tvSelectCity);
    }
    // The error names only the first missing view; views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
