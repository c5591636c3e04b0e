/*
 * Binds the layout_apply_medication_info layout, which has two included sub-layouts besides its
 * own six views. bind first finds each view under the root. For each include, it also wraps the
 * found view in that sub-layout's own binding before passing everything to the constructor. An
 * exception thrown by a nested bind leaves this bind at once, so an error inside an include
 * surfaces with the nested binding's message.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class LayoutApplyMedicationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; the included layout's views are reached through
   * this object.
   */
  @NonNull
  public final LayoutChineseMedicineAddBinding chineseMedicineLayout;

  @NonNull
  public final LinearLayout llImportMed;

  @NonNull
  public final RadioButton radioBtnChinese;

  @NonNull
  public final RadioButton radioBtnWestern;

  @NonNull
  public final RadioGroup radioGroupMedicine;

  @NonNull
  public final AppCompatTextView tvAddMedicineNo;

  /**
   * A plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View viewImportMed;

  /**
   * A nested binding whose getRoot is the included LinearLayout; its fields give that layout's
   * flexboxLayout, rvWesternPrescriptionList and tvCheckTips.
   */
  @NonNull
  public final LayoutWesternMedicineAddBinding westernMedicineLayout;

  public LayoutApplyMedicationInfoBinding(@NonNull LinearLayout rootView, @NonNull LayoutChineseMedicineAddBinding chineseMedicineLayout, @NonNull LinearLayout llImportMed, @NonNull RadioButton radioBtnChinese, @NonNull RadioButton radioBtnWestern, @NonNull RadioGroup radioGroupMedicine, @NonNull AppCompatTextView tvAddMedicineNo, @NonNull View viewImportMed, @NonNull LayoutWesternMedicineAddBinding westernMedicineLayout) {
    this.rootView = rootView;
    this.chineseMedicineLayout = chineseMedicineLayout;
    this.llImportMed = llImportMed;
    this.radioBtnChinese = radioBtnChinese;
    this.radioBtnWestern = radioBtnWestern;
    this.radioGroupMedicine = radioGroupMedicine;
    this.tvAddMedicineNo = tvAddMedicineNo;
    this.viewImportMed = viewImportMed;
    this.westernMedicineLayout = westernMedicineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyMedicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyMedicationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's own root; a true
    // attachToParent needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.layout_apply_medication_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyMedicationInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The labeled block works as in the other bindings: a break skips to the error code, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.chineseMedicineLayout;
      // Here the include is only checked for presence, as a plain View under its include id; the
      // views inside it are handled by the nested bind on the next line.
      View chineseMedicineLayout = ViewBindings.findChildViewById(rootView, id);
      if (chineseMedicineLayout == null) {
        break missingId;
      }
      // The nested binding is built right away, so any exception from
      // LayoutChineseMedicineAddBinding.bind propagates out before the lookups below run.
      LayoutChineseMedicineAddBinding binding_chineseMedicineLayout = LayoutChineseMedicineAddBinding.bind(chineseMedicineLayout);

      id = R.id.llImportMed;
      LinearLayout llImportMed = ViewBindings.findChildViewById(rootView, id);
      if (llImportMed == null) {
        break missingId;
      }

      id = R.id.radioBtnChinese;
      RadioButton radioBtnChinese = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnChinese == null) {
        break missingId;
      }

      id = R.id.radioBtnWestern;
      RadioButton radioBtnWestern = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWestern == null) {
        break missingId;
      }

      id = R.id.radioGroupMedicine;
      RadioGroup radioGroupMedicine = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMedicine == null) {
        break missingId;
      }

      id = R.id.tvAddMedicineNo;
      AppCompatTextView tvAddMedicineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMedicineNo == null) {
        break missingId;
      }

      id = R.id.viewImportMed;
      View viewImportMed = ViewBindings.findChildViewById(rootView, id);
      if (viewImportMed == null) {
        break missingId;
      }

      id = R.id.westernMedicineLayout;
      View westernMedicineLayout = ViewBindings.findChildViewById(rootView, id);
      if (westernMedicineLayout == null) {
        break missingId;
      }
      // LayoutWesternMedicineAddBinding.bind requires its three child views and casts this view to
      // LinearLayout. A missing inner view therefore throws with that binding's own id, for
      // example rv_western_prescription_list, even though every outer lookup succeeded.
      LayoutWesternMedicineAddBinding binding_westernMedicineLayout = LayoutWesternMedicineAddBinding.bind(westernMedicineLayout);

      // Reached only after all eight lookups and both nested binds succeed; the root cast to
      // LinearLayout comes last.
      return new LayoutApplyMedicationInfoBinding((LinearLayout) rootView, binding_chineseMedicineLayout, llImportMed, radioBtnChinese, radioBtnWestern, radioGroupMedicine, tvAddMedicineNo, viewImportMed, binding_westernMedicineLayout);
    }
    // The resource name of the id that broke out of the block becomes the message, so the reported
    // id is the first one missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
