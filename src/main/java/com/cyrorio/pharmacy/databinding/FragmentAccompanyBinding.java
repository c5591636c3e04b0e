/*
 * Binds the fragment_accompany layout: a LinearLayout root holding a TabLayout and a ViewPager2.
 * The binding only exposes the two views; nothing here links the tabs to the pager's pages. bind
 * finds both children by id or throws for the first one missing.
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
import androidx.viewpager2.widget.ViewPager2;
import com.cyrorio.pharmacy.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAccompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabAccompany;

  @NonNull
  public final ViewPager2 viewPageTabAccompany;

  private FragmentAccompanyBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabAccompany, @NonNull ViewPager2 viewPageTabAccompany) {
    this.rootView = rootView;
    this.tabAccompany = tabAccompany;
    this.viewPageTabAccompany = viewPageTabAccompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. Passing false keeps the returned view as the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccompanyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    missingId: {
      id = R.id.tab_accompany;
      TabLayout tabAccompany = ViewBindings.findChildViewById(rootView, id);
      if (tabAccompany == null) {
        break missingId;
      }

      // This is looked up after tab_accompany, so when both are absent the error names
      // tab_accompany.
      id = R.id.viewPage_tab_accompany;
      ViewPager2 viewPageTabAccompany = ViewBindings.findChildViewById(rootView, id);
      if (viewPageTabAccompany == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout, since the cast fails for any other
      // view type.
      return new FragmentAccompanyBinding((LinearLayout) rootView, tabAccompany, viewPageTabAccompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
