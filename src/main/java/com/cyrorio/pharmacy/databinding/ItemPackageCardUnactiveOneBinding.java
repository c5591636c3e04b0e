/*
 * Binds the item_package_card_unactive_one layout to seven typed views under a LinearLayout root.
 * inflate creates the tree and hands it to bind. bind finds each id in field order and builds the
 * binding only when all seven are present. The ids tvName, tvExpiryDate, tvVideoCount and
 * tvPicCount are the same R constants the active card binding uses, so those four views are found
 * the same way in both bindings.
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

public final class ItemPackageCardUnactiveOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvExpiryDate;

  /**
   * The view with id ll_unactive_consultation_package must be a LinearLayout or a subclass, or
   * bind throws a ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout llUnactiveConsultationPackage;

  @NonNull
  public final LinearLayout llUnactivePrescriptionPackage;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvPicCount;

  /**
   * Bound through R.id.tv_unactive_prescription_num, not the active card's tv_prescription_num, so
   * a layout that only has the latter fails bind.
   */
  @NonNull
  public final TextView tvUnactivePrescriptionNum;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private ItemPackageCardUnactiveOneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvExpiryDate, @NonNull LinearLayout llUnactiveConsultationPackage, @NonNull LinearLayout llUnactivePrescriptionPackage, @NonNull TextView tvVideoCount, @NonNull TextView tvPicCount, @NonNull TextView tvUnactivePrescriptionNum) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvExpiryDate = tvExpiryDate;
    this.llUnactiveConsultationPackage = llUnactiveConsultationPackage;
    this.llUnactivePrescriptionPackage = llUnactivePrescriptionPackage;
    this.tvVideoCount = tvVideoCount;
    this.tvPicCount = tvPicCount;
    this.tvUnactivePrescriptionNum = tvUnactivePrescriptionNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageCardUnactiveOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageCardUnactiveOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is always the card root; when parent is
    // given, it only supplies layout params.
    View root = inflater.inflate(R.layout.item_package_card_unactive_one, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageCardUnactiveOneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups run in the order tvName, tvExpiryDate, ll_unactive_consultation_package,
    // ll_unactive_prescription_package, tvVideoCount, tvPicCount, tv_unactive_prescription_num.
    // For example, if tvPicCount is absent, four views plus tvVideoCount are found and dropped,
    // and the message names tvPicCount.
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

      id = R.id.ll_unactive_consultation_package;
      LinearLayout llUnactiveConsultationPackage = ViewBindings.findChildViewById(rootView, id);
      if (llUnactiveConsultationPackage == null) {
        break missingId;
      }

      id = R.id.ll_unactive_prescription_package;
      LinearLayout llUnactivePrescriptionPackage = ViewBindings.findChildViewById(rootView, id);
      if (llUnactivePrescriptionPackage == null) {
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

      id = R.id.tv_unactive_prescription_num;
      TextView tvUnactivePrescriptionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnactivePrescriptionNum == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; the cast throws a ClassCastException otherwise.
      return new ItemPackageCardUnactiveOneBinding((LinearLayout) rootView, tvName, tvExpiryDate, llUnactiveConsultationPackage, llUnactivePrescriptionPackage, tvVideoCount, tvPicCount, tvUnactivePrescriptionNum);
    }
    // Only a break leads here, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
