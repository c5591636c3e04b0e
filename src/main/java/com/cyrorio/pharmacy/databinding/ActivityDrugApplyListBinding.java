/*
 * Gives typed access to the four child views of the activity_drug_apply_list layout: an EditText,
 * a TabLayout, a ViewPager2 and an AppCompatTextView. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks the ids up in order and builds the binding only when all four
 * exist. Otherwise it throws, naming the first missing id, and the root must be a LinearLayout.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.cyrorio.pharmacy.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDrugApplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tabDrugApplyLayout;

  @NonNull
  public final ViewPager2 viewDrugPage;

  /**
   * Typed as AppCompatTextView rather than TextView, so at runtime the view under tvAdd must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvAdd;

  private ActivityDrugApplyListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TabLayout tabDrugApplyLayout, @NonNull ViewPager2 viewDrugPage, @NonNull AppCompatTextView tvAdd) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tabDrugApplyLayout = tabDrugApplyLayout;
    this.viewDrugPage = viewDrugPage;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrugApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrugApplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root, and parent only supplies layout params. A
    // true attachToParent, which needs a non-null parent, is honoured by addView below.
    View root = inflater.inflate(R.layout.activity_drug_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugApplyListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each null lookup breaks out of this block with id naming that view, skipping the return.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tabDrugApplyLayout;
      TabLayout tabDrugApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabDrugApplyLayout == null) {
        break missingId;
      }

      id = R.id.viewDrugPage;
      ViewPager2 viewDrugPage = ViewBindings.findChildViewById(rootView, id);
      if (viewDrugPage == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, and any other root type throws ClassCastException
      // here.
      return new ActivityDrugApplyListBinding((LinearLayout) rootView, etSearch, tabDrugApplyLayout, viewDrugPage, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
