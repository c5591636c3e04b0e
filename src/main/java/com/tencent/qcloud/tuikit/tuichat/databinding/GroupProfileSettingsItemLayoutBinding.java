/*
 * Binds group_profile_settings_item_layout, a FrameLayout root wrapping a single
 * LineControllerView under line_controller_view. inflate creates the tree detached, attaches it to
 * parent only when asked, and hands it to bind. Callers holding an inflated view call bind
 * directly. bind returns an instance only once the child is found, so lineControllerView is never
 * null.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class GroupProfileSettingsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineControllerView lineControllerView;

  private GroupProfileSettingsItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LineControllerView lineControllerView) {
    this.rootView = rootView;
    this.lineControllerView = lineControllerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupProfileSettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupProfileSettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent leaves the root without container layout params. With attachToParent true the
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.group_profile_settings_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupProfileSettingsItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so the failing ID can be reported.
    int id;
    missingId: {
      id = R.id.line_controller_view;
      LineControllerView lineControllerView = ViewBindings.findChildViewById(rootView, id);
      if (lineControllerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a missing child is reported first; with the
      // child present, a root of another class throws ClassCastException.
      return new GroupProfileSettingsItemLayoutBinding((FrameLayout) rootView, lineControllerView);
    }
    // Only one ID is checked, so the message always ends in id/line_controller_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
