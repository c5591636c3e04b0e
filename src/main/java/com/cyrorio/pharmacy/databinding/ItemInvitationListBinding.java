/*
 * Binds the item_invitation_list layout, five TextViews under a LinearLayout root. inflate builds
 * the tree and hands it to bind. bind finds each view by id in field order, stores all five in a
 * new binding, or throws at the first one missing.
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

public final class ItemInvitationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPharmacyName;

  /**
   * Typed as a plain TextView, so the view with this id may be any TextView subclass.
   * R.id.tvStatus is also used by other layouts in the app, so bind checks only that some view
   * with this id exists under this root.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvGiftPackage;

  private ItemInvitationListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPharmacyName, @NonNull TextView tvStatus, @NonNull TextView tvRegisterTime, @NonNull TextView tvBuyTime, @NonNull TextView tvGiftPackage) {
    this.rootView = rootView;
    this.tvPharmacyName = tvPharmacyName;
    this.tvStatus = tvStatus;
    this.tvRegisterTime = tvRegisterTime;
    this.tvBuyTime = tvBuyTime;
    this.tvGiftPackage = tvGiftPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attachToRoot stays false so
    // that the return value is the root itself.
    View root = inflater.inflate(R.layout.item_invitation_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, after the
      // layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Five lookups run in the order tvPharmacyName, tvStatus, tvRegisterTime, tvBuyTime,
    // tvGiftPackage. If only tvGiftPackage is missing, the four earlier views are found and then
    // dropped, and the message names tvGiftPackage.
    missingId: {
      id = R.id.tvPharmacyName;
      TextView tvPharmacyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvRegisterTime;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tvBuyTime;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tvGiftPackage;
      TextView tvGiftPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPackage == null) {
        break missingId;
      }

      // The constructor gets the cast root and the five views in the same order as its parameters.
      return new ItemInvitationListBinding((LinearLayout) rootView, tvPharmacyName, tvStatus, tvRegisterTime, tvBuyTime, tvGiftPackage);
    }
    // Runs only after a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
