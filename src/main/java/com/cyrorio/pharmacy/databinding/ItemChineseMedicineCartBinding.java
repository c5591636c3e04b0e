/*
 * Binds the item_chinese_medicine_cart layout: a LinearLayout row with a name text, a quantity
 * text and three image views for minus, plus and delete. The layout's ids are in snake_case, and
 * bind maps each one to a camelCase field, for example R.id.tv_quantity to tvQuantity. Both entry
 * points follow one path: the root is inflated, optionally added to a parent, then checked id by
 * id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemChineseMedicineCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivDelete;

  private ItemChineseMedicineCartBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMedicineName, @NonNull TextView tvQuantity, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.tvMedicineName = tvMedicineName;
    this.tvQuantity = tvQuantity;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so layout params declared on the row's root element are dropped.
   */
  @NonNull
  public static ItemChineseMedicineCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Adding the row to it is a separate step
   * that needs a non-null parent.
   */
  @NonNull
  public static ItemChineseMedicineCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chinese_medicine_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseMedicineCartBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The search covers only rootView's descendants, so a view with id tv_quantity that sits
    // outside rootView is not found.
    missingId: {
      id = R.id.tv_medicine_name;
      TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast then requires a LinearLayout
      // root.
      return new ItemChineseMedicineCartBinding((LinearLayout) rootView, tvMedicineName, tvQuantity, ivMinus, ivPlus, ivDelete);
    }
    // Names the first missing id. For example, if tv_medicine_name is missing, id is
    // R.id.tv_medicine_name and no other id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
