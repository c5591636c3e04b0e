/*
 * Binds the item_chinese_medicine_add layout. It is a LinearLayout row with a name label, a
 * LinearLayout, minus and plus image views, an EditText holding the value, a unit label and an
 * add-to-cart label. Both inflate paths hand the root to bind, which resolves the seven ids in
 * order. The binding is built only when every id is found; the first miss ends in a
 * NullPointerException naming that id.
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

public final class ItemChineseMedicineAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final LinearLayout llTcmDosageStepper;

  @NonNull
  public final ImageView btnDoseMinus;

  /**
   * Declared as EditText, so the user can edit the dose value directly, and getText returns an
   * Editable.
   */
  @NonNull
  public final EditText tvDoseValue;

  @NonNull
  public final ImageView btnDosePlus;

  @NonNull
  public final TextView tvDoseUnit;

  @NonNull
  public final TextView tvAddToCart;

  private ItemChineseMedicineAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMedicineName, @NonNull LinearLayout llTcmDosageStepper, @NonNull ImageView btnDoseMinus, @NonNull EditText tvDoseValue, @NonNull ImageView btnDosePlus, @NonNull TextView tvDoseUnit, @NonNull TextView tvAddToCart) {
    this.rootView = rootView;
    this.tvMedicineName = tvMedicineName;
    this.llTcmDosageStepper = llTcmDosageStepper;
    this.btnDoseMinus = btnDoseMinus;
    this.tvDoseValue = tvDoseValue;
    this.btnDosePlus = btnDosePlus;
    this.tvDoseUnit = tvDoseUnit;
    this.tvAddToCart = tvAddToCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseMedicineAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, because
   * LayoutInflater itself is told never to attach.
   */
  @NonNull
  public static ItemChineseMedicineAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chinese_medicine_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseMedicineAddBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // There are seven checks in field order. A row missing only tvAddToCart passes six lookups and
    // throws on the seventh with that id.
    missingId: {
      id = R.id.tvMedicineName;
      TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.llTcmDosageStepper;
      LinearLayout llTcmDosageStepper = ViewBindings.findChildViewById(rootView, id);
      if (llTcmDosageStepper == null) {
        break missingId;
      }

      id = R.id.btnDoseMinus;
      ImageView btnDoseMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnDoseMinus == null) {
        break missingId;
      }

      id = R.id.tvDoseValue;
      // The target type here is EditText, so a plain TextView under this id makes the assignment
      // throw ClassCastException.
      EditText tvDoseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseValue == null) {
        break missingId;
      }

      id = R.id.btnDosePlus;
      ImageView btnDosePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnDosePlus == null) {
        break missingId;
      }

      id = R.id.tvDoseUnit;
      TextView tvDoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseUnit == null) {
        break missingId;
      }

      id = R.id.tvAddToCart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      // All seven views are known to be non-null at this point; the cast still requires a
      // LinearLayout root.
      return new ItemChineseMedicineAddBinding((LinearLayout) rootView, tvMedicineName, llTcmDosageStepper, btnDoseMinus, tvDoseValue, btnDosePlus, tvDoseUnit, tvAddToCart);
    }
    // id still holds whichever lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
