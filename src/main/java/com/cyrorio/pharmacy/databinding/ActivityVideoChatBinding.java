/*
 * Binds the video chat screen's layout by inflating it or taking an already inflated root, finding
 * five required child views by id, and keeping them in final fields next to the FrameLayout root.
 * Both inflate overloads end in bind. Because the constructor is private, bind is the only place
 * an instance is made. bind throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null view.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityVideoChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final PreviewView localCameraView;

  @NonNull
  public final SurfaceView remoteVideoView;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final View viewBgLoading;

  private ActivityVideoChatBinding(@NonNull FrameLayout rootView, @NonNull TextView btnHangUp, @NonNull PreviewView localCameraView, @NonNull SurfaceView remoteVideoView, @NonNull TextView tvTimer, @NonNull View viewBgLoading) {
    this.rootView = rootView;
    this.btnHangUp = btnHangUp;
    this.localCameraView = localCameraView;
    this.remoteVideoView = remoteVideoView;
    this.tvTimer = tvTimer;
    this.viewBgLoading = viewBgLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching stays
    // false here and is done on the next line, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the view that was
    // missing. Lookups run in field order, so if both tv_timer and view_bg_loading are absent,
    // only tv_timer is reported.
    missingId: {
      id = R.id.btn_hang_up;
      TextView btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.local_camera_view;
      PreviewView localCameraView = ViewBindings.findChildViewById(rootView, id);
      if (localCameraView == null) {
        break missingId;
      }

      id = R.id.remote_video_view;
      SurfaceView remoteVideoView = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoView == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_bg_loading;
      View viewBgLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewBgLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityVideoChatBinding((FrameLayout) rootView, btnHangUp, localCameraView, remoteVideoView, tvTimer, viewBgLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
