/*
 * Binds the item_medicine_search_result layout, three TextViews under a LinearLayout root. inflate
 * builds the tree and passes it to bind. bind finds each view by id and returns a binding holding
 * them, or throws with the name of the first id it cannot find.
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

public final class ItemMedicineSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMedicineUnit;

  /**
   * Typed as TextView, so any TextView subclass with this id satisfies bind.
   */
  @NonNull
  public final TextView tvAddToCart;

  private ItemMedicineSearchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMedicineName, @NonNull TextView tvMedicineUnit, @NonNull TextView tvAddToCart) {
    this.rootView = rootView;
    this.tvMedicineName = tvMedicineName;
    this.tvMedicineUnit = tvMedicineUnit;
    this.tvAddToCart = tvAddToCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicineSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicineSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, and the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_medicine_search_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicineSearchResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups go tvMedicineName, tvMedicineUnit, tvAddToCart. id is updated before each search, so
    // a break leaves it naming the one that failed; for example, a missing tvMedicineUnit means
    // tvAddToCart is never searched.
    missingId: {
      id = R.id.tvMedicineName;
      TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvMedicineUnit;
      TextView tvMedicineUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineUnit == null) {
        break missingId;
      }

      id = R.id.tvAddToCart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise it throws a
      // ClassCastException.
      return new ItemMedicineSearchResultBinding((LinearLayout) rootView, tvMedicineName, tvMedicineUnit, tvAddToCart);
    }
    // Reached only by a break; the id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
