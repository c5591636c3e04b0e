/*
 * Ties the views of the layout_apply_history_others layout to typed fields, so callers reach each
 * view without doing their own lookups. inflate builds the view tree from that layout resource and
 * passes its root to bind. bind finds each of the twenty-two required views by id, in a fixed
 * order, and then calls the constructor with those views and the root. Every path ends either in a
 * fully populated binding or in an exception, so each public field is non-null once an instance
 * exists. The binding only holds references and never reads or changes view state itself.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances normally come from inflate or bind; the public constructor checks nothing, so code
 * that calls it directly must supply every view itself.
 */
public final class LayoutApplyHistoryOthersBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the given root to
   * LinearLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayoutAllergy;

  @NonNull
  public final RecyclerView imagePreviewRecycler;

  @NonNull
  public final LinearLayout layoutPregnancyContainer;

  @NonNull
  public final LinearLayout linCheckAbnormal;

  /**
   * Typed as a plain View, so bind accepts any view class with this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View lineContactPharmacist;

  @NonNull
  public final LinearLayout llLinkPharmacistContainer;

  @NonNull
  public final RadioButton radioBtnAbnormalNo;

  @NonNull
  public final RadioButton radioBtnAbnormalYes;

  /**
   * Despite its radio-style name this is a CheckBox; RadioGroup only makes RadioButton children
   * mutually exclusive, so its checked state must be read and cleared on its own.
   */
  @NonNull
  public final CheckBox radioBtnAbnormalYes1;

  /**
   * Also a CheckBox, so it and radioBtnAbnormalYes1 can both be checked at the same time.
   */
  @NonNull
  public final CheckBox radioBtnAbnormalYes2;

  @NonNull
  public final RadioButton radioBtnAllergyNo;

  @NonNull
  public final RadioButton radioBtnAllergyYes;

  @NonNull
  public final RadioGroup radioContactPharmacist;

  @NonNull
  public final RadioButton radioFee2;

  @NonNull
  public final RadioButton radioFee3;

  @NonNull
  public final RadioGroup radioGroupAbnormal;

  @NonNull
  public final RadioGroup radioGroupAllergy;

  @NonNull
  public final RadioGroup radioGroupChronic;

  @NonNull
  public final RadioGroup radioGroupFeeType;

  @NonNull
  public final RadioGroup radioGroupFollowupVisit;

  @NonNull
  public final RadioGroup radioGroupPregnancyStatus;

  @NonNull
  public final TextView tvAdd;

  /**
   * Stores each view exactly as given; bind passes them by position in this order, so reordering
   * these parameters means reordering bind's constructor call the same way.
   */
  public LayoutApplyHistoryOthersBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout flexboxLayoutAllergy, @NonNull RecyclerView imagePreviewRecycler, @NonNull LinearLayout layoutPregnancyContainer, @NonNull LinearLayout linCheckAbnormal, @NonNull View lineContactPharmacist, @NonNull LinearLayout llLinkPharmacistContainer, @NonNull RadioButton radioBtnAbnormalNo, @NonNull RadioButton radioBtnAbnormalYes, @NonNull CheckBox radioBtnAbnormalYes1, @NonNull CheckBox radioBtnAbnormalYes2, @NonNull RadioButton radioBtnAllergyNo, @NonNull RadioButton radioBtnAllergyYes, @NonNull RadioGroup radioContactPharmacist, @NonNull RadioButton radioFee2, @NonNull RadioButton radioFee3, @NonNull RadioGroup radioGroupAbnormal, @NonNull RadioGroup radioGroupAllergy, @NonNull RadioGroup radioGroupChronic, @NonNull RadioGroup radioGroupFeeType, @NonNull RadioGroup radioGroupFollowupVisit, @NonNull RadioGroup radioGroupPregnancyStatus, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.flexboxLayoutAllergy = flexboxLayoutAllergy;
    this.imagePreviewRecycler = imagePreviewRecycler;
    this.layoutPregnancyContainer = layoutPregnancyContainer;
    this.linCheckAbnormal = linCheckAbnormal;
    this.lineContactPharmacist = lineContactPharmacist;
    this.llLinkPharmacistContainer = llLinkPharmacistContainer;
    this.radioBtnAbnormalNo = radioBtnAbnormalNo;
    this.radioBtnAbnormalYes = radioBtnAbnormalYes;
    this.radioBtnAbnormalYes1 = radioBtnAbnormalYes1;
    this.radioBtnAbnormalYes2 = radioBtnAbnormalYes2;
    this.radioBtnAllergyNo = radioBtnAllergyNo;
    this.radioBtnAllergyYes = radioBtnAllergyYes;
    this.radioContactPharmacist = radioContactPharmacist;
    this.radioFee2 = radioFee2;
    this.radioFee3 = radioFee3;
    this.radioGroupAbnormal = radioGroupAbnormal;
    this.radioGroupAllergy = radioGroupAllergy;
    this.radioGroupChronic = radioGroupChronic;
    this.radioGroupFeeType = radioGroupFeeType;
    this.radioGroupFollowupVisit = radioGroupFollowupVisit;
    this.radioGroupPregnancyStatus = radioGroupPregnancyStatus;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutApplyHistoryOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyHistoryOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, rather than parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_apply_history_others, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order inside the labeled block, and the first failed one ends the
   * search. Only that first missing view is reported: for example, a layout that lacks both
   * radioFee2 and tvAdd reports radioFee2, after fourteen lookups succeed.
   */
  @NonNull
  public static LayoutApplyHistoryOthersBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The label lets each failed check jump to the error code below with a single break, skipping
    // the remaining lookups and the constructor call.
    missingId: {
      // id is set before each lookup, not after it, so that a break leaves it naming the view that
      // was just not found.
      id = R.id.flexboxLayoutAllergy;
      // findChildViewById infers FlexboxLayout from this assignment; if the view with this id has
      // another class, the implicit cast throws a ClassCastException here instead of yielding
      // null.
      FlexboxLayout flexboxLayoutAllergy = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutAllergy == null) {
        break missingId;
      }

      id = R.id.imagePreviewRecycler;
      RecyclerView imagePreviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewRecycler == null) {
        break missingId;
      }

      id = R.id.layoutPregnancyContainer;
      LinearLayout layoutPregnancyContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPregnancyContainer == null) {
        break missingId;
      }

      id = R.id.linCheckAbnormal;
      LinearLayout linCheckAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (linCheckAbnormal == null) {
        break missingId;
      }

      id = R.id.lineContactPharmacist;
      View lineContactPharmacist = ViewBindings.findChildViewById(rootView, id);
      if (lineContactPharmacist == null) {
        break missingId;
      }

      id = R.id.llLinkPharmacistContainer;
      LinearLayout llLinkPharmacistContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLinkPharmacistContainer == null) {
        break missingId;
      }

      id = R.id.radioBtnAbnormalNo;
      RadioButton radioBtnAbnormalNo = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAbnormalNo == null) {
        break missingId;
      }

      id = R.id.radioBtnAbnormalYes;
      RadioButton radioBtnAbnormalYes = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAbnormalYes == null) {
        break missingId;
      }

      id = R.id.radioBtnAbnormalYes1;
      CheckBox radioBtnAbnormalYes1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAbnormalYes1 == null) {
        break missingId;
      }

      id = R.id.radioBtnAbnormalYes2;
      CheckBox radioBtnAbnormalYes2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAbnormalYes2 == null) {
        break missingId;
      }

      id = R.id.radioBtnAllergyNo;
      RadioButton radioBtnAllergyNo = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAllergyNo == null) {
        break missingId;
      }

      id = R.id.radioBtnAllergyYes;
      RadioButton radioBtnAllergyYes = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAllergyYes == null) {
        break missingId;
      }

      id = R.id.radioContactPharmacist;
      RadioGroup radioContactPharmacist = ViewBindings.findChildViewById(rootView, id);
      if (radioContactPharmacist == null) {
        break missingId;
      }

      id = R.id.radioFee2;
      RadioButton radioFee2 = ViewBindings.findChildViewById(rootView, id);
      if (radioFee2 == null) {
        break missingId;
      }

      id = R.id.radioFee3;
      RadioButton radioFee3 = ViewBindings.findChildViewById(rootView, id);
      if (radioFee3 == null) {
        break missingId;
      }

      id = R.id.radioGroupAbnormal;
      RadioGroup radioGroupAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAbnormal == null) {
        break missingId;
      }

      id = R.id.radioGroupAllergy;
      RadioGroup radioGroupAllergy = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAllergy == null) {
        break missingId;
      }

      id = R.id.radioGroupChronic;
      RadioGroup radioGroupChronic = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupChronic == null) {
        break missingId;
      }

      id = R.id.radioGroupFeeType;
      RadioGroup radioGroupFeeType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFeeType == null) {
        break missingId;
      }

      id = R.id.radioGroupFollowupVisit;
      RadioGroup radioGroupFollowupVisit = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFollowupVisit == null) {
        break missingId;
      }

      id = R.id.radioGroupPregnancyStatus;
      RadioGroup radioGroupPregnancyStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPregnancyStatus == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after every lookup has passed, so a
      // missing view is reported before a wrong root class would be.
      return new LayoutApplyHistoryOthersBinding((LinearLayout) rootView, flexboxLayoutAllergy, imagePreviewRecycler, layoutPregnancyContainer, linCheckAbnormal, lineContactPharmacist, llLinkPharmacistContainer, radioBtnAbnormalNo, radioBtnAbnormalYes, radioBtnAbnormalYes1, radioBtnAbnormalYes2, radioBtnAllergyNo, radioBtnAllergyYes, radioContactPharmacist, radioFee2, radioFee3, radioGroupAbnormal, radioGroupAllergy, radioGroupChronic, radioGroupFeeType, radioGroupFollowupVisit, radioGroupPregnancyStatus, tvAdd);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // com.cyrorio.pharmacy:id/tvAdd, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind, and of both inflate overloads, see this exception when the layout lacks a
    // required view; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
