/*
 * Binds the protocol list layout, whose LinearLayout root holds the relDataProtocol and
 * relAppProtocol RelativeLayouts, to final fields. inflate inflates the layout and delegates to
 * bind. bind finds both views by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityProtocolListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relDataProtocol;

  @NonNull
  public final RelativeLayout relAppProtocol;

  private ActivityProtocolListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relDataProtocol, @NonNull RelativeLayout relAppProtocol) {
    this.rootView = rootView;
    this.relDataProtocol = relDataProtocol;
    this.relAppProtocol = relAppProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The addView below attaches it instead, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_protocol_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // If relDataProtocol is absent, the block is left before relAppProtocol is looked up, so the
    // message names relDataProtocol even when both views are missing.
    missingId: {
      id = R.id.relDataProtocol;
      RelativeLayout relDataProtocol = ViewBindings.findChildViewById(rootView, id);
      if (relDataProtocol == null) {
        break missingId;
      }

      id = R.id.relAppProtocol;
      RelativeLayout relAppProtocol = ViewBindings.findChildViewById(rootView, id);
      if (relAppProtocol == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type.
      return new ActivityProtocolListBinding((LinearLayout) rootView, relDataProtocol, relAppProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
