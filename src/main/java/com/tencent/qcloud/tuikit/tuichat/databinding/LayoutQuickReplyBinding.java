/*
 * Binds a LinearLayout whose children include a FlexboxLayout and a TextView, exposing both as
 * fields. inflate builds the tree from the layout resource and hands it to bind. bind resolves
 * flexboxLayout first and tvCanSelectMultiple second and returns a binding only when both exist. A
 * missing child ends the search and produces a NullPointerException carrying that child's resource
 * name.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class LayoutQuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A layout from the flexbox library; the typed variable in bind makes the found view be cast to
   * this class.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TextView tvCanSelectMultiple;

  private LayoutQuickReplyBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull TextView tvCanSelectMultiple) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.tvCanSelectMultiple = tvCanSelectMultiple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root it returns is this layout's LinearLayout
    // even when parent is given.
    View root = inflater.inflate(R.layout.layout_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickReplyBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed is kept so it can be named in the exception.
    int id;
    missingId: {
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.tvCanSelectMultiple;
      TextView tvCanSelectMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvCanSelectMultiple == null) {
        break missingId;
      }

      return new LayoutQuickReplyBinding((LinearLayout) rootView, flexboxLayout,
          tvCanSelectMultiple);
    }
    // If flexboxLayout is missing, id still holds R.id.flexboxLayout and the second lookup never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
