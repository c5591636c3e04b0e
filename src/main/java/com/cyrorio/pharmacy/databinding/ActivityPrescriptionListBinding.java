/*
 * Gives typed access to the views of the prescription list layout: a search EditText, start and
 * end time labels, a TabLayout and a ViewPager2. inflate creates the layout and then calls bind,
 * and bind can also be used on a root that is already inflated. bind checks the five ids in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException with that
 * id's resource name. A returned binding therefore has all five fields set.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.cyrorio.pharmacy.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPrescriptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * The constructor is private, so the only way to get a binding is through bind's null checks.
   */
  private ActivityPrescriptionListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TextView tvStartTime, @NonNull TextView tvEndTime, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrescriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescriptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only provides layout parameters during
    // inflation. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_prescription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrescriptionListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups run in the order etSearch, tvStartTime, tvEndTime, tabLayout, viewPage. A null
    // result leaves the block at once, so when several views are missing only the earliest one in
    // that order is reported.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException unless the
      // layout root is a LinearLayout.
      return new ActivityPrescriptionListBinding((LinearLayout) rootView, etSearch, tvStartTime, tvEndTime, tabLayout, viewPage);
    }
    // getResourceName gives the full name, such as one ending in id/viewPage, which is more useful
    // in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
