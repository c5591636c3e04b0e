/*
 * Binds the shared toolbar frame. The frame holds a content container, a back icon, a title and a
 * guide overlay with its image. inflate builds the layout and sends its root to bind. bind finds
 * each of the five views by id and returns the binding only when every lookup succeeds. The first
 * absent id is reported in a NullPointerException.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout clGuideOverlay;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBaseGuideImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Public, unlike bind's checked path, so any caller can construct one from views it supplies.
   */
  public ActivityBaseToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent, @NonNull ConstraintLayout clGuideOverlay, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBaseGuideImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.clGuideOverlay = clGuideOverlay;
    this.ivBack = ivBack;
    this.ivBaseGuideImage = ivBaseGuideImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so bind always runs on the root it just
    // inflated, whether or not it ends up attached to parent.
    View root = inflater.inflate(R.layout.activity_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseToolbarBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    missingId: {
      // Field names do not always match ids: flContent is found under base_activity_content, and
      // clGuideOverlay under base_guide_overlay. Changing one of these ids needs the matching
      // change here.
      id = R.id.base_activity_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.base_guide_overlay;
      ConstraintLayout clGuideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clGuideOverlay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_base_guide_image;
      ImageView ivBaseGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseGuideImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A root of another type throws ClassCastException once all
      // five lookups have passed.
      return new ActivityBaseToolbarBinding((FrameLayout) rootView, flContent, clGuideOverlay, ivBack, ivBaseGuideImage, tvTitle);
    }
    // id still holds the last id that was searched, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
