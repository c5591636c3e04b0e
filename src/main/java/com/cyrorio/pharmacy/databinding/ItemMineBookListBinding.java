/*
 * Binds the item_mine_book_list layout to typed fields: six TextViews and an ImageView under a
 * LinearLayout root. inflate creates the view tree and defers to bind. bind resolves the seven ids
 * one at a time in field order. It builds the binding only when every view is present, and
 * otherwise throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemMineBookListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppointmentTime;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvServiceArea;

  @NonNull
  public final TextView tvAppointmentPerson;

  @NonNull
  public final TextView tvAppointmentPhone;

  @NonNull
  public final TextView tvAppointmentLocation;

  /**
   * The one non-text view here; the view with id ivServiceIcon must be an ImageView or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView ivServiceIcon;

  /**
   * Private, reached only from bind after all seven lookups succeed, so no field is ever null.
   */
  private ItemMineBookListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppointmentTime, @NonNull TextView tvServiceTitle, @NonNull TextView tvServiceArea, @NonNull TextView tvAppointmentPerson, @NonNull TextView tvAppointmentPhone, @NonNull TextView tvAppointmentLocation, @NonNull ImageView ivServiceIcon) {
    this.rootView = rootView;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvServiceTitle = tvServiceTitle;
    this.tvServiceArea = tvServiceArea;
    this.tvAppointmentPerson = tvAppointmentPerson;
    this.tvAppointmentPhone = tvAppointmentPhone;
    this.tvAppointmentLocation = tvAppointmentLocation;
    this.ivServiceIcon = ivServiceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the result is always the layout root; attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.item_mine_book_list, parent, false);
    // parent is read only in this branch, so passing null is fine unless attachToParent is true,
    // which then throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBookListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Seven lookups run in the order tvAppointmentTime, tvServiceTitle, tvServiceArea,
    // tvAppointmentPerson, tvAppointmentPhone, tvAppointmentLocation, ivServiceIcon. If only
    // ivServiceIcon is absent, six views are found and discarded, and the message names
    // ivServiceIcon.
    missingId: {
      id = R.id.tvAppointmentTime;
      TextView tvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceArea;
      TextView tvServiceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceArea == null) {
        break missingId;
      }

      id = R.id.tvAppointmentPerson;
      TextView tvAppointmentPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentPerson == null) {
        break missingId;
      }

      id = R.id.tvAppointmentPhone;
      TextView tvAppointmentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentPhone == null) {
        break missingId;
      }

      id = R.id.tvAppointmentLocation;
      TextView tvAppointmentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentLocation == null) {
        break missingId;
      }

      id = R.id.ivServiceIcon;
      ImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      return new ItemMineBookListBinding((LinearLayout) rootView, tvAppointmentTime, tvServiceTitle, tvServiceArea, tvAppointmentPerson, tvAppointmentPhone, tvAppointmentLocation, ivServiceIcon);
    }
    // Only a break reaches here, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
