/*
 * Binds the layout_western_medicine_add layout, whose LinearLayout root holds a FlexboxLayout, a
 * RecyclerView and a TextView. It is used standalone through inflate, or through bind on an
 * already inflated include, as LayoutApplyMedicationInfoBinding does. Either way, all three views
 * must be present, or bind throws a NullPointerException naming the first missing id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutWesternMedicineAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final RecyclerView rvWesternPrescriptionList;

  @NonNull
  public final TextView tvCheckTips;

  public LayoutWesternMedicineAddBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout flexboxLayout, @NonNull RecyclerView rvWesternPrescriptionList, @NonNull TextView tvCheckTips) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.rvWesternPrescriptionList = rvWesternPrescriptionList;
    this.tvCheckTips = tvCheckTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWesternMedicineAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWesternMedicineAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root; a true attachToParent
    // needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.layout_western_medicine_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWesternMedicineAddBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The lookups run in field order; the first that fails breaks out, with id naming that view.
    missingId: {
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      // The resource id is snake case while the field is camel case; the lookup uses exactly
      // R.id.rv_western_prescription_list.
      id = R.id.rv_western_prescription_list;
      RecyclerView rvWesternPrescriptionList = ViewBindings.findChildViewById(rootView, id);
      if (rvWesternPrescriptionList == null) {
        break missingId;
      }

      id = R.id.tvCheckTips;
      TextView tvCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTips == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so a missing child is reported before a
      // non-LinearLayout root would be.
      return new LayoutWesternMedicineAddBinding((LinearLayout) rootView, flexboxLayout, rvWesternPrescriptionList, tvCheckTips);
    }
    // The message carries the full resource name, for example com.cyrorio.pharmacy:id/tvCheckTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
