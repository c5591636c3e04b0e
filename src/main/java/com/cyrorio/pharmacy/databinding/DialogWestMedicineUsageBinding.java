/*
 * Binds the dialog_west_medicine_usage layout. Its LinearLayout root holds a medicine name and
 * spec, a close icon, a usage text, three rows for dose, frequency and quantity, and a confirm
 * TextView. Each of the three rows has the same shape: an ImageView on each side of an EditText
 * value, followed by a TextView unit. bind resolves all seventeen children in a fixed order and
 * returns a binding only when every one is found; otherwise it throws an exception naming the
 * first missing id.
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

public final class DialogWestMedicineUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMedicineSpec;

  @NonNull
  public final TextView tvUsageValue;

  @NonNull
  public final ImageView btnDoseMinus;

  /**
   * Despite the tv prefix this is an EditText, so the user can type its text as well as code
   * setting it.
   */
  @NonNull
  public final EditText tvDoseValue;

  @NonNull
  public final ImageView btnDosePlus;

  @NonNull
  public final TextView tvDoseUnit;

  @NonNull
  public final ImageView btnFrequencyMinus;

  @NonNull
  public final EditText tvFrequencyValue;

  @NonNull
  public final ImageView btnFrequencyPlus;

  @NonNull
  public final TextView tvFrequencyUnit;

  @NonNull
  public final ImageView btnQuantityMinus;

  @NonNull
  public final EditText tvQuantityValue;

  @NonNull
  public final ImageView btnQuantityPlus;

  @NonNull
  public final TextView tvQuantityUnit;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Parameters arrive in the same order bind looks them up. The constructor is private, so a
   * binding can only exist with all seventeen views non-null.
   */
  private DialogWestMedicineUsageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMedicineName, @NonNull ImageView ivClose, @NonNull TextView tvMedicineSpec, @NonNull TextView tvUsageValue, @NonNull ImageView btnDoseMinus, @NonNull EditText tvDoseValue, @NonNull ImageView btnDosePlus, @NonNull TextView tvDoseUnit, @NonNull ImageView btnFrequencyMinus, @NonNull EditText tvFrequencyValue, @NonNull ImageView btnFrequencyPlus, @NonNull TextView tvFrequencyUnit, @NonNull ImageView btnQuantityMinus, @NonNull EditText tvQuantityValue, @NonNull ImageView btnQuantityPlus, @NonNull TextView tvQuantityUnit, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvMedicineName = tvMedicineName;
    this.ivClose = ivClose;
    this.tvMedicineSpec = tvMedicineSpec;
    this.tvUsageValue = tvUsageValue;
    this.btnDoseMinus = btnDoseMinus;
    this.tvDoseValue = tvDoseValue;
    this.btnDosePlus = btnDosePlus;
    this.tvDoseUnit = tvDoseUnit;
    this.btnFrequencyMinus = btnFrequencyMinus;
    this.tvFrequencyValue = tvFrequencyValue;
    this.btnFrequencyPlus = btnFrequencyPlus;
    this.tvFrequencyUnit = tvFrequencyUnit;
    this.btnQuantityMinus = btnQuantityMinus;
    this.tvQuantityValue = tvQuantityValue;
    this.btnQuantityPlus = btnQuantityPlus;
    this.tvQuantityUnit = tvQuantityUnit;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWestMedicineUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWestMedicineUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters here. Attaching is left to the check
    // below, so root is always the inflated layout's top view.
    View root = inflater.inflate(R.layout.dialog_west_medicine_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWestMedicineUsageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups follow the layout: header views first, then the dose, frequency and quantity groups,
    // then the confirm view. The first null result breaks out while id still names that view.
    missingId: {
      id = R.id.tv_medicine_name;
      TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_medicine_spec;
      TextView tvMedicineSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineSpec == null) {
        break missingId;
      }

      id = R.id.tv_usage_value;
      TextView tvUsageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageValue == null) {
        break missingId;
      }

      id = R.id.btn_dose_minus;
      ImageView btnDoseMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnDoseMinus == null) {
        break missingId;
      }

      // The variable's type sets the type findChildViewById returns. A view with this id that is
      // not an EditText therefore fails with a ClassCastException rather than the missing-view
      // error.
      id = R.id.tv_dose_value;
      EditText tvDoseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseValue == null) {
        break missingId;
      }

      id = R.id.btn_dose_plus;
      ImageView btnDosePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnDosePlus == null) {
        break missingId;
      }

      id = R.id.tv_dose_unit;
      TextView tvDoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseUnit == null) {
        break missingId;
      }

      id = R.id.btn_frequency_minus;
      ImageView btnFrequencyMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnFrequencyMinus == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      EditText tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.btn_frequency_plus;
      ImageView btnFrequencyPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnFrequencyPlus == null) {
        break missingId;
      }

      id = R.id.tv_frequency_unit;
      TextView tvFrequencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyUnit == null) {
        break missingId;
      }

      // The quantity group follows the same minus, value, plus, unit order as dose and frequency.
      // For example, a layout without btn_quantity_plus fails after fourteen successful lookups
      // and reports btn_quantity_plus.
      id = R.id.btn_quantity_minus;
      ImageView btnQuantityMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnQuantityMinus == null) {
        break missingId;
      }

      id = R.id.tv_quantity_value;
      EditText tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = R.id.btn_quantity_plus;
      ImageView btnQuantityPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnQuantityPlus == null) {
        break missingId;
      }

      id = R.id.tv_quantity_unit;
      TextView tvQuantityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityUnit == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogWestMedicineUsageBinding((LinearLayout) rootView, tvMedicineName, ivClose, tvMedicineSpec, tvUsageValue, btnDoseMinus, tvDoseValue, btnDosePlus, tvDoseUnit, btnFrequencyMinus, tvFrequencyValue, btnFrequencyPlus, tvFrequencyUnit, btnQuantityMinus, tvQuantityValue, btnQuantityPlus, tvQuantityUnit, btnConfirm);
    }
    // Only the first missing id is reported. Once it is added, running bind again can surface the
    // next missing one further down the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
