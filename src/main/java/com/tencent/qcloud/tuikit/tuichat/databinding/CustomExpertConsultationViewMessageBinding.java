/*
 * Wraps the custom_expert_consultation_view_message layout, whose root is a LinearLayout and which
 * exposes no child views, so bind does no id lookups; inflate builds the tree and bind wraps its
 * root.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class CustomExpertConsultationViewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomExpertConsultationViewMessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExpertConsultationViewMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExpertConsultationViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.custom_expert_consultation_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExpertConsultationViewMessageBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new CustomExpertConsultationViewMessageBinding((LinearLayout) rootView);
  }
}
