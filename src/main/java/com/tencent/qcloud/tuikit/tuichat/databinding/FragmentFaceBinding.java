/*
 * Turns the fragment_face layout into typed view references: inflate builds the view tree and
 * hands it to bind, and bind looks up the IndicatorView, the inner LinearLayout and the ViewPager2
 * by ID, then stores them in final fields beside the root. Callers use inflate for a new tree or
 * call bind directly on one that already exists, and both paths reach the private constructor only
 * after every child is found. A missing child aborts with a NullPointerException naming its
 * resource, and a root that is not a LinearLayout fails the cast with ClassCastException.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuikit.timcommon.component.IndicatorView;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class FragmentFaceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView faceIndicator;

  @NonNull
  public final LinearLayout faceViewGroup;

  @NonNull
  public final ViewPager2 faceViewPager;

  private FragmentFaceBinding(@NonNull LinearLayout rootView, @NonNull IndicatorView faceIndicator,
      @NonNull LinearLayout faceViewGroup, @NonNull ViewPager2 faceViewPager) {
    this.rootView = rootView;
    this.faceIndicator = faceIndicator;
    this.faceViewGroup = faceViewGroup;
    this.faceViewPager = faceViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies layout params. Attaching happens below only on request, so parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so the failing ID can be reported.
    int id;
    missingId: {
      id = R.id.face_indicator;
      // findChildViewById searches the views below rootView and returns null when nothing has the
      // ID. A view with the ID but of another class throws ClassCastException at this typed
      // assignment rather than breaking out.
      IndicatorView faceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (faceIndicator == null) {
        break missingId;
      }

      id = R.id.face_view_group;
      LinearLayout faceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (faceViewGroup == null) {
        break missingId;
      }

      id = R.id.face_viewPager;
      ViewPager2 faceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (faceViewPager == null) {
        break missingId;
      }

      return new FragmentFaceBinding((LinearLayout) rootView, faceIndicator, faceViewGroup,
          faceViewPager);
    }
    // getResourceName gives the package-qualified name, so if only the pager is absent the message
    // ends in id/face_viewPager. If several children are missing, only the first in check order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
