/*
 * Gives typed access to the views of the activity_foreign_prescription layout. Both inflate
 * overloads inflate that layout and pass the resulting tree to bind. bind looks up six child views
 * by id in a fixed order and builds an instance only when every one is found. Otherwise the first
 * id not found is named in a NullPointerException, so no partly filled binding is returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.cyrorio.pharmacy.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityForeignPrescriptionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * LinearLayout to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etSearchForeignPrescription;

  @NonNull
  public final TabLayout tabForeignPrescriptionLayout;

  @NonNull
  public final ViewPager2 viewPageForeignPrescription;

  @NonNull
  public final AppCompatTextView tvUploadForeignPrescription;

  /**
   * Private, so instances come only from bind, which hands over views it has already checked for
   * null.
   */
  private ActivityForeignPrescriptionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull TextView tvTitle, @NonNull EditText etSearchForeignPrescription, @NonNull TabLayout tabForeignPrescriptionLayout, @NonNull ViewPager2 viewPageForeignPrescription, @NonNull AppCompatTextView tvUploadForeignPrescription) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.etSearchForeignPrescription = etSearchForeignPrescription;
    this.tabForeignPrescriptionLayout = tabForeignPrescriptionLayout;
    this.viewPageForeignPrescription = viewPageForeignPrescription;
    this.tvUploadForeignPrescription = tvUploadForeignPrescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForeignPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForeignPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the inflated root rather than the parent, and that
    // root is what bind must search; a given parent only supplies layout params, and attaching is
    // done in the next step.
    View root = inflater.inflate(R.layout.activity_foreign_prescription, parent, false);
    // A parent is required when attachToParent is true, since calling addView on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForeignPrescriptionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that failed. For
    // example, if tvTitle is absent, the block exits with id equal to R.id.tvTitle and the four
    // later lookups never run.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_search_foreign_prescription;
      EditText etSearchForeignPrescription = ViewBindings.findChildViewById(rootView, id);
      if (etSearchForeignPrescription == null) {
        break missingId;
      }

      id = R.id.tabForeignPrescriptionLayout;
      TabLayout tabForeignPrescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabForeignPrescriptionLayout == null) {
        break missingId;
      }

      id = R.id.viewPageForeignPrescription;
      ViewPager2 viewPageForeignPrescription = ViewBindings.findChildViewById(rootView, id);
      if (viewPageForeignPrescription == null) {
        break missingId;
      }

      id = R.id.tvUploadForeignPrescription;
      AppCompatTextView tvUploadForeignPrescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadForeignPrescription == null) {
        break missingId;
      }

      // Reached only after all six views were found; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityForeignPrescriptionBinding((LinearLayout) rootView, ivBack, tvTitle, etSearchForeignPrescription, tabForeignPrescriptionLayout, viewPageForeignPrescription, tvUploadForeignPrescription);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
