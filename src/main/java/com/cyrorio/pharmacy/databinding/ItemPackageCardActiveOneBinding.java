/*
 * Binds the item_package_card_active_one layout: inflate builds the view tree, and bind looks up
 * five TextViews and two nested LinearLayouts by id. It stores them beside the LinearLayout root
 * in a new binding. The first id that cannot be found stops binding with a NullPointerException
 * naming it.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemPackageCardActiveOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvExpiryDate;

  /**
   * A LinearLayout, so the view with id ll_consultation_package must be a LinearLayout or a
   * subclass; a different container type there makes bind throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout llConsultationPackage;

  @NonNull
  public final LinearLayout llPrescriptionPackage;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final TextView tvPrescriptionNum;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemPackageCardActiveOneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvExpiryDate, @NonNull LinearLayout llConsultationPackage, @NonNull LinearLayout llPrescriptionPackage, @NonNull TextView tvVideoCount, @NonNull TextView tvPicCount, @NonNull TextView tvPrescriptionNum) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvExpiryDate = tvExpiryDate;
    this.llConsultationPackage = llConsultationPackage;
    this.llPrescriptionPackage = llPrescriptionPackage;
    this.tvVideoCount = tvVideoCount;
    this.tvPicCount = tvPicCount;
    this.tvPrescriptionNum = tvPrescriptionNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageCardActiveOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageCardActiveOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so that the returned view
    // is the card root itself.
    View root = inflater.inflate(R.layout.item_package_card_active_one, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageCardActiveOneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Seven lookups run in field order, and the ids mix camelCase and snake_case names, so each
    // must match the layout exactly. For example, if ll_prescription_package is missing, the break
    // leaves id as R.id.ll_prescription_package, and the three count views are never searched.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.ll_consultation_package;
      LinearLayout llConsultationPackage = ViewBindings.findChildViewById(rootView, id);
      if (llConsultationPackage == null) {
        break missingId;
      }

      id = R.id.ll_prescription_package;
      LinearLayout llPrescriptionPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPrescriptionPackage == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.tvPicCount;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_prescription_num;
      TextView tvPrescriptionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrescriptionNum == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ItemPackageCardActiveOneBinding((LinearLayout) rootView, tvName, tvExpiryDate, llConsultationPackage, llPrescriptionPackage, tvVideoCount, tvPicCount, tvPrescriptionNum);
    }
    // Turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
