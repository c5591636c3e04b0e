/*
 * View binding for activity_notify_set: after inflation, bind finds the two SwitchButton toggles
 * btnImNotify and btnSysNotify and keeps them, with the LinearLayout root, in final fields. A
 * missing id throws instead of yielding a partial binding.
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

public final class ActivityNotifySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton btnImNotify;

  @NonNull
  public final SwitchButton btnSysNotify;

  private ActivityNotifySetBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton btnImNotify, @NonNull SwitchButton btnSysNotify) {
    this.rootView = rootView;
    this.btnImNotify = btnImNotify;
    this.btnSysNotify = btnSysNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and addView attaches the view when
    // requested, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_notify_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups run in order and the first missing one breaks out here, so the error names only that
    // id even if later views are missing too.
    missingId: {
      id = R.id.btnImNotify;
      SwitchButton btnImNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnImNotify == null) {
        break missingId;
      }

      id = R.id.btnSysNotify;
      SwitchButton btnSysNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnSysNotify == null) {
        break missingId;
      }

      return new ActivityNotifySetBinding((LinearLayout) rootView, btnImNotify, btnSysNotify);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
