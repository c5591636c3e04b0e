/*
 * Gives typed access to the SmartRefreshLayout and RecyclerView of the activity_invitaton_list
 * layout. bind finds both under the given root and builds the binding only when both exist;
 * otherwise it throws NullPointerException naming the missing id. The inflate overloads create the
 * tree first and then call bind.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInvitatonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshPharmacyList;

  @NonNull
  public final RecyclerView rvPharmacyList;

  private ActivityInvitatonListBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshPharmacyList, @NonNull RecyclerView rvPharmacyList) {
    this.rootView = rootView;
    this.refreshPharmacyList = refreshPharmacyList;
    this.rvPharmacyList = rvPharmacyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitatonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitatonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; the parent, if any, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_invitaton_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitatonListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // refreshPharmacyList is looked up first, so when both views are missing the error names
    // R.id.refreshPharmacyList.
    missingId: {
      id = R.id.refreshPharmacyList;
      SmartRefreshLayout refreshPharmacyList = ViewBindings.findChildViewById(rootView, id);
      if (refreshPharmacyList == null) {
        break missingId;
      }

      id = R.id.rvPharmacyList;
      RecyclerView rvPharmacyList = ViewBindings.findChildViewById(rootView, id);
      if (rvPharmacyList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityInvitatonListBinding((LinearLayout) rootView, refreshPharmacyList, rvPharmacyList);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
