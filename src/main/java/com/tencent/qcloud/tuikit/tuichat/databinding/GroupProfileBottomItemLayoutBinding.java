/*
 * Binds the group_profile_bottom_item_layout tree, whose root is a FrameLayout holding one
 * TextView under item_view. inflate builds the tree and forwards it to bind, which callers can
 * also use on an existing tree. The constructor runs only after the TextView is found, so itemView
 * is never null. A missing child throws NullPointerException naming item_view, and a root of
 * another class throws ClassCastException at the FrameLayout cast.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class GroupProfileBottomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the child found under item_view, not the root; getRoot returns the enclosing
   * FrameLayout.
   */
  @NonNull
  public final TextView itemView;

  private GroupProfileBottomItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupProfileBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupProfileBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a null parent is fine unless attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.group_profile_bottom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupProfileBottomItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so the failing ID can be reported.
    int id;
    missingId: {
      id = R.id.item_view;
      TextView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      return new GroupProfileBottomItemLayoutBinding((FrameLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
