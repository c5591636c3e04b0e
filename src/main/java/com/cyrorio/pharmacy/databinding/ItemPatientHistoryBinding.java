/*
 * Binds the item_patient_history layout, a LinearLayout root holding the TextView found under id
 * tv_patient_detail. The three-argument inflate calls the two-argument one. That method inflates
 * without attaching, looks the TextView up, and throws a NullPointerException naming the id if it
 * is absent.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrorio.pharmacy.R;

public final class ItemPatientHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPatientDetail;

  public ItemPatientHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPatientDetail) {
    this.rootView = rootView;
    this.tvPatientDetail = tvPatientDetail;
  }

  @NonNull
  public static ItemPatientHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed on so the root's layout params come from it; attaching happens only
    // below.
    ItemPatientHistoryBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ItemPatientHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_patient_history, parent, false);
    int id;
    missingId: {
      // The resource id is snake_case while the field is camelCase; renaming one does not rename
      // the other.
      id = R.id.tv_patient_detail;
      TextView tvPatientDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetail == null) {
        break missingId;
      }

      return new ItemPatientHistoryBinding((LinearLayout) rootView, tvPatientDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
