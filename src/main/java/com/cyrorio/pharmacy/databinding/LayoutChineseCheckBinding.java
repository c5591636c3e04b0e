/*
 * Binds a view whose LinearLayout root holds a FlexboxLayout under id flexboxLayout, offering only
 * bind and no inflate. LayoutChineseMedicineAddBinding.bind calls it on two included layouts, and
 * each call searches only inside the view it is given.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrorio.pharmacy.R;

public final class LayoutChineseCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  public LayoutChineseCheckBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexboxLayout) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
  }

  @NonNull
  public static LayoutChineseCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing flexboxLayout throws here with that id in the message. The exception then
      // surfaces from the outer bind instead of naming the outer layout's own id.
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      return new LayoutChineseCheckBinding((LinearLayout) rootView, flexboxLayout);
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
