/*
 * Binds the fragment_add_drug layout, a ScrollView root holding eleven included form rows, three
 * included picture lists and a confirm TextView. Each included row or list is first found as a
 * plain View by id, then passed to LayoutFormRowBinding.bind or LayoutMedicalPicListBinding.bind.
 * The returned binding therefore exposes nested bindings rather than raw views for those parts.
 * Lookups run top to bottom and stop at the first missing id, which is then named in the thrown
 * exception.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class FragmentAddDrugBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each LayoutFormRowBinding field is built by bind from the view found under its own id. The
   * eleven rows share one binding type, but each is bound to its own row view.
   */
  @NonNull
  public final LayoutFormRowBinding rowGenericName;

  @NonNull
  public final LayoutFormRowBinding rowSpecification;

  @NonNull
  public final LayoutFormRowBinding rowBarcode;

  @NonNull
  public final LayoutFormRowBinding rowApprovalNumber;

  @NonNull
  public final LayoutFormRowBinding rowMaker;

  @NonNull
  public final LayoutFormRowBinding rowPackagingUnit;

  @NonNull
  public final LayoutFormRowBinding rowUsageMethod;

  @NonNull
  public final LayoutFormRowBinding rowSingleDosage;

  @NonNull
  public final LayoutFormRowBinding rowDosageUnit;

  @NonNull
  public final LayoutFormRowBinding rowUsageFrequency;

  @NonNull
  public final LayoutFormRowBinding rowFrequencyUnit;

  /**
   * The three picture lists use LayoutMedicalPicListBinding and are found by camelCase ids
   * (productCover, instructionManual, outerPackaging), unlike the snake_case ids of the form rows.
   */
  @NonNull
  public final LayoutMedicalPicListBinding productCover;

  @NonNull
  public final LayoutMedicalPicListBinding instructionManual;

  @NonNull
  public final LayoutMedicalPicListBinding outerPackaging;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private: instances come only from bind, which passes the nested bindings in the same order as
   * these fields.
   */
  private FragmentAddDrugBinding(@NonNull ScrollView rootView, @NonNull LayoutFormRowBinding rowGenericName, @NonNull LayoutFormRowBinding rowSpecification, @NonNull LayoutFormRowBinding rowBarcode, @NonNull LayoutFormRowBinding rowApprovalNumber, @NonNull LayoutFormRowBinding rowMaker, @NonNull LayoutFormRowBinding rowPackagingUnit, @NonNull LayoutFormRowBinding rowUsageMethod, @NonNull LayoutFormRowBinding rowSingleDosage, @NonNull LayoutFormRowBinding rowDosageUnit, @NonNull LayoutFormRowBinding rowUsageFrequency, @NonNull LayoutFormRowBinding rowFrequencyUnit, @NonNull LayoutMedicalPicListBinding productCover, @NonNull LayoutMedicalPicListBinding instructionManual, @NonNull LayoutMedicalPicListBinding outerPackaging, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.rowGenericName = rowGenericName;
    this.rowSpecification = rowSpecification;
    this.rowBarcode = rowBarcode;
    this.rowApprovalNumber = rowApprovalNumber;
    this.rowMaker = rowMaker;
    this.rowPackagingUnit = rowPackagingUnit;
    this.rowUsageMethod = rowUsageMethod;
    this.rowSingleDosage = rowSingleDosage;
    this.rowDosageUnit = rowDosageUnit;
    this.rowUsageFrequency = rowUsageFrequency;
    this.rowFrequencyUnit = rowFrequencyUnit;
    this.productCover = productCover;
    this.instructionManual = instructionManual;
    this.outerPackaging = outerPackaging;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDrugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the ScrollView itself, which bind casts. Attaching happens
    // separately, and only when requested.
    View root = inflater.inflate(R.layout.fragment_add_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDrugBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    missingId: {
      id = R.id.row_generic_name;
      // The row is found as a plain View because only the nested binding needs its concrete type.
      View rowGenericName = ViewBindings.findChildViewById(rootView, id);
      if (rowGenericName == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. Anything it throws propagates out of this
      // bind, and later rows are never checked.
      LayoutFormRowBinding binding_rowGenericName = LayoutFormRowBinding.bind(rowGenericName);

      id = R.id.row_specification;
      View rowSpecification = ViewBindings.findChildViewById(rootView, id);
      if (rowSpecification == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowSpecification = LayoutFormRowBinding.bind(rowSpecification);

      id = R.id.row_barcode;
      View rowBarcode = ViewBindings.findChildViewById(rootView, id);
      if (rowBarcode == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowBarcode = LayoutFormRowBinding.bind(rowBarcode);

      id = R.id.row_approval_number;
      View rowApprovalNumber = ViewBindings.findChildViewById(rootView, id);
      if (rowApprovalNumber == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowApprovalNumber = LayoutFormRowBinding.bind(rowApprovalNumber);

      id = R.id.row_maker;
      View rowMaker = ViewBindings.findChildViewById(rootView, id);
      if (rowMaker == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowMaker = LayoutFormRowBinding.bind(rowMaker);

      id = R.id.row_packaging_unit;
      View rowPackagingUnit = ViewBindings.findChildViewById(rootView, id);
      if (rowPackagingUnit == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowPackagingUnit = LayoutFormRowBinding.bind(rowPackagingUnit);

      id = R.id.row_usage_method;
      View rowUsageMethod = ViewBindings.findChildViewById(rootView, id);
      if (rowUsageMethod == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowUsageMethod = LayoutFormRowBinding.bind(rowUsageMethod);

      id = R.id.row_single_dosage;
      View rowSingleDosage = ViewBindings.findChildViewById(rootView, id);
      if (rowSingleDosage == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowSingleDosage = LayoutFormRowBinding.bind(rowSingleDosage);

      id = R.id.row_dosage_unit;
      View rowDosageUnit = ViewBindings.findChildViewById(rootView, id);
      if (rowDosageUnit == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowDosageUnit = LayoutFormRowBinding.bind(rowDosageUnit);

      id = R.id.row_usage_frequency;
      View rowUsageFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rowUsageFrequency == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowUsageFrequency = LayoutFormRowBinding.bind(rowUsageFrequency);

      // row_frequency_unit is the last of the eleven form rows; a null here ends the lookups
      // before any picture list is examined.
      id = R.id.row_frequency_unit;
      View rowFrequencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (rowFrequencyUnit == null) {
        break missingId;
      }
      LayoutFormRowBinding binding_rowFrequencyUnit = LayoutFormRowBinding.bind(rowFrequencyUnit);

      // From here the included views are picture lists rather than form rows, using the same
      // find-then-bind pattern.
      id = R.id.productCover;
      View productCover = ViewBindings.findChildViewById(rootView, id);
      if (productCover == null) {
        break missingId;
      }
      LayoutMedicalPicListBinding binding_productCover = LayoutMedicalPicListBinding.bind(productCover);

      id = R.id.instructionManual;
      View instructionManual = ViewBindings.findChildViewById(rootView, id);
      if (instructionManual == null) {
        break missingId;
      }
      LayoutMedicalPicListBinding binding_instructionManual = LayoutMedicalPicListBinding.bind(instructionManual);

      id = R.id.outerPackaging;
      View outerPackaging = ViewBindings.findChildViewById(rootView, id);
      if (outerPackaging == null) {
        break missingId;
      }
      LayoutMedicalPicListBinding binding_outerPackaging = LayoutMedicalPicListBinding.bind(outerPackaging);

      // btn_confirm is the one field held as a raw view, so it needs no nested binding.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new FragmentAddDrugBinding((ScrollView) rootView, binding_rowGenericName, binding_rowSpecification, binding_rowBarcode, binding_rowApprovalNumber, binding_rowMaker, binding_rowPackagingUnit, binding_rowUsageMethod, binding_rowSingleDosage, binding_rowDosageUnit, binding_rowUsageFrequency, binding_rowFrequencyUnit, binding_productCover, binding_instructionManual, binding_outerPackaging, btnConfirm);
    }
    // For example, with every row present but instructionManual absent, the block breaks at that
    // lookup and the message names instructionManual. The productCover binding built just before
    // is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
