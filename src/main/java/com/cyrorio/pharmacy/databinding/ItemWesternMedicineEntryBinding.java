/*
 * Wraps the item_western_medicine_entry layout, a LinearLayout root with text, input, image and
 * flexbox children, in a binding whose fields hold each one. inflate builds the tree and calls
 * bind. bind finds the ten children by id in order and builds the binding only when all exist;
 * otherwise it throws a NullPointerException with the name of the first missing id. The fields are
 * final and set once, so a binding always refers to the views of the one tree it was made from.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemWesternMedicineEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMedicineSpec;

  @NonNull
  public final TextView tvMedicineUsage;

  /**
   * Bound as an EditText, so this view can take typed input. The lookup in bind casts to EditText
   * and fails with ClassCastException if the layout has a plain TextView under tv_quantity.
   */
  @NonNull
  public final EditText tvQuantity;

  @NonNull
  public final TextView tvRxTag;

  /**
   * Only the flexbox container is bound. Any children added to it have no fields here and must be
   * reached through the container.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivDelete;

  private ItemWesternMedicineEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMedicineName, @NonNull TextView tvMedicineSpec, @NonNull TextView tvMedicineUsage, @NonNull EditText tvQuantity, @NonNull TextView tvRxTag, @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull ImageView ivEdit, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.tvMedicineName = tvMedicineName;
    this.tvMedicineSpec = tvMedicineSpec;
    this.tvMedicineUsage = tvMedicineUsage;
    this.tvQuantity = tvQuantity;
    this.tvRxTag = tvRxTag;
    this.flexboxLayout = flexboxLayout;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivEdit = ivEdit;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWesternMedicineEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWesternMedicineEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root unattached during inflation, so bind receives the LinearLayout itself
    // rather than the parent. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_western_medicine_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWesternMedicineEntryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // With iv_edit missing, the block breaks after iv_plus succeeds, so id holds iv_edit and the
    // message names it; iv_delete is never looked up.
    missingId: {
      id = R.id.tv_medicine_name;
      TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tv_medicine_spec;
      TextView tvMedicineSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineSpec == null) {
        break missingId;
      }

      id = R.id.tv_medicine_usage;
      TextView tvMedicineUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineUsage == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      // The assignment casts the found view to EditText, so a missing view and a view of the wrong
      // type fail in different ways: a null breaks out of the block, and a wrong type throws
      // ClassCastException here.
      EditText tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_rx_tag;
      TextView tvRxTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRxTag == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The views must be passed in constructor order. Four ImageViews sit side by side, so mixing
      // up ivMinus and ivPlus would compile but swap their roles.
      return new ItemWesternMedicineEntryBinding((LinearLayout) rootView, tvMedicineName, tvMedicineSpec, tvMedicineUsage, tvQuantity, tvRxTag, flexboxLayout, ivMinus, ivPlus, ivEdit, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
