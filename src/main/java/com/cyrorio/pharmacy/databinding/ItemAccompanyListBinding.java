/*
 * Binds the item_accompany_list layout: a LinearLayout row holding two text views and an image
 * view. inflate and bind return a binding only after all three ids are found under the root;
 * otherwise bind throws a NullPointerException naming the first absent one.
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

public final class ItemAccompanyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceTitleTv;

  @NonNull
  public final TextView serviceDescTv;

  @NonNull
  public final ImageView serviceIconIv;

  private ItemAccompanyListBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceTitleTv, @NonNull TextView serviceDescTv, @NonNull ImageView serviceIconIv) {
    this.rootView = rootView;
    this.serviceTitleTv = serviceTitleTv;
    this.serviceDescTv = serviceDescTv;
    this.serviceIconIv = serviceIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the row without parent layout params; the three-argument form with a non-null parent
   * supplies them.
   */
  @NonNull
  public static ItemAccompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater keeps attaching in this method. The row is added to parent
   * only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ItemAccompanyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_accompany_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccompanyListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The order is title, description, icon. A row lacking only the icon fails at the third check
    // with id set to R.id.serviceIconIv.
    missingId: {
      id = R.id.serviceTitleTv;
      TextView serviceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleTv == null) {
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

      return new ItemAccompanyListBinding((LinearLayout) rootView, serviceTitleTv, serviceDescTv, serviceIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
