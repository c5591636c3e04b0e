/*
 * Binds the service settings layout, a LinearLayout root with two SwitchButton views,
 * btnPicInquiry and btnVideoInquiry, to final fields. inflate inflates the layout and delegates to
 * bind. bind finds both switches by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.widget.switchbutton.SwitchButton;

public final class ActivityServiceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's SwitchButton, so bind throws ClassCastException if this id belongs to a
   * view of another class.
   */
  @NonNull
  public final SwitchButton btnPicInquiry;

  @NonNull
  public final SwitchButton btnVideoInquiry;

  private ActivityServiceSetBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton btnPicInquiry, @NonNull SwitchButton btnVideoInquiry) {
    this.rootView = rootView;
    this.btnPicInquiry = btnPicInquiry;
    this.btnVideoInquiry = btnVideoInquiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceSetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // If btnPicInquiry is missing, the block is left before btnVideoInquiry is checked, so the
    // message names btnPicInquiry even when both are absent.
    missingId: {
      id = R.id.btnPicInquiry;
      SwitchButton btnPicInquiry = ViewBindings.findChildViewById(rootView, id);
      if (btnPicInquiry == null) {
        break missingId;
      }

      id = R.id.btnVideoInquiry;
      SwitchButton btnVideoInquiry = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoInquiry == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityServiceSetBinding((LinearLayout) rootView, btnPicInquiry, btnVideoInquiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
