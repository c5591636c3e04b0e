/*
 * Gives typed access to the views of the activity_main layout, whose root is a ConstraintLayout.
 * bind resolves eight child views by id: a FrameLayout, four LinearLayouts, a nested
 * ConstraintLayout and two ImageViews. It constructs the binding only when all of them are
 * present. The inflate overloads create the tree and delegate to bind, and a missing view is
 * reported by resource name in a NullPointerException.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout linHome;

  @NonNull
  public final LinearLayout linAccompany;

  @NonNull
  public final LinearLayout linMine;

  @NonNull
  public final ConstraintLayout guideOverlay;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final ImageView ivGuideImage2;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer, @NonNull LinearLayout llTab, @NonNull LinearLayout linHome, @NonNull LinearLayout linAccompany, @NonNull LinearLayout linMine, @NonNull ConstraintLayout guideOverlay, @NonNull ImageView ivGuideImage, @NonNull ImageView ivGuideImage2) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llTab = llTab;
    this.linHome = linHome;
    this.linAccompany = linAccompany;
    this.linMine = linMine;
    this.guideOverlay = guideOverlay;
    this.ivGuideImage = ivGuideImage;
    this.ivGuideImage2 = ivGuideImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout itself instead of the parent; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves the missing one in id. For example,
    // if linAccompany is absent, flContainer, llTab and linHome were found and the error names
    // R.id.linAccompany.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The layout id ll_tab maps to the field llTab; guide_overlay, iv_guide_image and
      // iv_guide_image2 below map the same way.
      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.linHome;
      LinearLayout linHome = ViewBindings.findChildViewById(rootView, id);
      if (linHome == null) {
        break missingId;
      }

      id = R.id.linAccompany;
      LinearLayout linAccompany = ViewBindings.findChildViewById(rootView, id);
      if (linAccompany == null) {
        break missingId;
      }

      id = R.id.linMine;
      LinearLayout linMine = ViewBindings.findChildViewById(rootView, id);
      if (linMine == null) {
        break missingId;
      }

      // guideOverlay is a ConstraintLayout of its own, separate from rootView.
      id = R.id.guide_overlay;
      ConstraintLayout guideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (guideOverlay == null) {
        break missingId;
      }

      id = R.id.iv_guide_image;
      ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.iv_guide_image2;
      ImageView ivGuideImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, flContainer, llTab, linHome, linAccompany, linMine, guideOverlay, ivGuideImage, ivGuideImage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
