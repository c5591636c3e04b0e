/*
 * Binds the capture controls layout: back, cancel, capture, confirm and image-selection controls
 * plus a tips label, all under a RelativeLayout root. inflate builds chat_camera_capture_layout
 * and passes it to bind. bind resolves the six views by id in the order the fields are declared.
 * It fails with a NullPointerException naming the first id it cannot find.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CaptureButton;

public final class ChatCameraCaptureLayoutBinding implements ViewBinding {
  /**
   * bind casts the root it receives to RelativeLayout, so the layout must keep that element on
   * top.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView backBtn;

  @NonNull public final ImageView cancelBtn;

  @NonNull public final CaptureButton captureBtn;

  /**
   * The confirm control is a FrameLayout container rather than an ImageView, so code that changes
   * its look works on the container and its children.
   */
  @NonNull public final FrameLayout confirmBtn;

  @NonNull public final ImageView selectImageBtn;

  @NonNull public final TextView textTips;

  private ChatCameraCaptureLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView cancelBtn, @NonNull CaptureButton captureBtn,
      @NonNull FrameLayout confirmBtn, @NonNull ImageView selectImageBtn,
      @NonNull TextView textTips) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cancelBtn = cancelBtn;
    this.captureBtn = captureBtn;
    this.confirmBtn = confirmBtn;
    this.selectImageBtn = selectImageBtn;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCameraCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach: the root comes back
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCameraCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and then calling addView gives the same tree as attaching
    // directly, but still lets bind run on the root itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_camera_capture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCameraCaptureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order; the first null leaves the block, and id then holds the id of
    // the view that was missing.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.capture_btn;
      // CaptureButton is a custom view, so the cast succeeds only if the layout declares that
      // class under capture_btn.
      CaptureButton captureBtn = (CaptureButton) ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      FrameLayout confirmBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.select_image_btn;
      ImageView selectImageBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectImageBtn == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // Only reached when all six lookups found their view, which is what makes the @NonNull
      // fields hold.
      return new ChatCameraCaptureLayoutBinding((RelativeLayout) rootView, backBtn, cancelBtn,
          captureBtn, confirmBtn, selectImageBtn, textTips);
    }
    // Example: if back_btn and cancel_btn resolve but capture_btn does not, the message names
    // capture_btn, and the three later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
