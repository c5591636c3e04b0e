/*
 * Binds the patient information form of the layout_apply_patient_info layout to typed fields.
 * inflate creates the tree from that resource and passes its root to bind. bind resolves
 * twenty-one required views by id in a fixed order and stops at the first one that is absent or of
 * the wrong class. Otherwise it builds the binding, with the root cast to LinearLayout, so an
 * existing instance always has every field set.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.base.view.CustomHintEditText;

/**
 * Holds references only; the input values, radio choices and tip texts live in the views
 * themselves and are read through these fields.
 */
public final class LayoutApplyPatientInfoBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this id as a CustomHintEditText or a subclass of it, because a plain
   * EditText with the same id fails the implicit cast in bind.
   */
  @NonNull
  public final CustomHintEditText editAge;

  @NonNull
  public final CustomHintEditText editIdCard;

  @NonNull
  public final CustomHintEditText editName;

  @NonNull
  public final CustomHintEditText editPhone;

  @NonNull
  public final CustomHintEditText editPrincipalIdCard;

  @NonNull
  public final CustomHintEditText editPrincipalName;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llPrincipalIdCrad;

  @NonNull
  public final LinearLayout llPrincipalName;

  @NonNull
  public final RadioButton radioBtnMen;

  @NonNull
  public final RadioButton radioBtnMyself;

  @NonNull
  public final RadioButton radioBtnPrincipal;

  @NonNull
  public final RadioButton radioBtnWoMen;

  @NonNull
  public final RadioGroup radioGroupGx;

  @NonNull
  public final RadioGroup radioGroupSex;

  @NonNull
  public final TextView tvIdCardTips;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvPrincipalIdCradTips;

  @NonNull
  public final TextView tvPrincipalNameTips;

  /**
   * Typed as a plain View, so any view class with this id passes bind's lookup.
   */
  @NonNull
  public final View viewLineGx;

  /**
   * Also a plain View, accepted for this id whatever its class.
   */
  @NonNull
  public final View viewLinePrincipalName;

  /**
   * The parameters follow field order, and bind's constructor call passes its locals in that same
   * order; the two must stay aligned.
   */
  public LayoutApplyPatientInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomHintEditText editAge, @NonNull CustomHintEditText editIdCard, @NonNull CustomHintEditText editName, @NonNull CustomHintEditText editPhone, @NonNull CustomHintEditText editPrincipalIdCard, @NonNull CustomHintEditText editPrincipalName, @NonNull LinearLayout llEditName, @NonNull LinearLayout llPrincipalIdCrad, @NonNull LinearLayout llPrincipalName, @NonNull RadioButton radioBtnMen, @NonNull RadioButton radioBtnMyself, @NonNull RadioButton radioBtnPrincipal, @NonNull RadioButton radioBtnWoMen, @NonNull RadioGroup radioGroupGx, @NonNull RadioGroup radioGroupSex, @NonNull TextView tvIdCardTips, @NonNull TextView tvPhoneTips, @NonNull TextView tvPrincipalIdCradTips, @NonNull TextView tvPrincipalNameTips, @NonNull View viewLineGx, @NonNull View viewLinePrincipalName) {
    this.rootView = rootView;
    this.editAge = editAge;
    this.editIdCard = editIdCard;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editPrincipalIdCard = editPrincipalIdCard;
    this.editPrincipalName = editPrincipalName;
    this.llEditName = llEditName;
    this.llPrincipalIdCrad = llPrincipalIdCrad;
    this.llPrincipalName = llPrincipalName;
    this.radioBtnMen = radioBtnMen;
    this.radioBtnMyself = radioBtnMyself;
    this.radioBtnPrincipal = radioBtnPrincipal;
    this.radioBtnWoMen = radioBtnWoMen;
    this.radioGroupGx = radioGroupGx;
    this.radioGroupSex = radioGroupSex;
    this.tvIdCardTips = tvIdCardTips;
    this.tvPhoneTips = tvPhoneTips;
    this.tvPrincipalIdCradTips = tvPrincipalIdCradTips;
    this.tvPrincipalNameTips = tvPrincipalNameTips;
    this.viewLineGx = viewLineGx;
    this.viewLinePrincipalName = viewLinePrincipalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call; when inflate did not attach it, the caller adds this
    // view to a hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutApplyPatientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyPatientInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout root that bind expects; a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_apply_patient_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyPatientInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // A break from any check below jumps past the constructor call to the error code after the
    // block.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.editAge;
      // The element type is inferred from this assignment, so a view of another class under this
      // id throws a ClassCastException rather than returning null.
      CustomHintEditText editAge = ViewBindings.findChildViewById(rootView, id);
      if (editAge == null) {
        break missingId;
      }

      id = R.id.editIdCard;
      CustomHintEditText editIdCard = ViewBindings.findChildViewById(rootView, id);
      if (editIdCard == null) {
        break missingId;
      }

      id = R.id.editName;
      CustomHintEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPhone;
      CustomHintEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPrincipalIdCard;
      CustomHintEditText editPrincipalIdCard = ViewBindings.findChildViewById(rootView, id);
      if (editPrincipalIdCard == null) {
        break missingId;
      }

      id = R.id.editPrincipalName;
      CustomHintEditText editPrincipalName = ViewBindings.findChildViewById(rootView, id);
      if (editPrincipalName == null) {
        break missingId;
      }

      id = R.id.llEditName;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.llPrincipalIdCrad;
      LinearLayout llPrincipalIdCrad = ViewBindings.findChildViewById(rootView, id);
      if (llPrincipalIdCrad == null) {
        break missingId;
      }

      id = R.id.llPrincipalName;
      LinearLayout llPrincipalName = ViewBindings.findChildViewById(rootView, id);
      if (llPrincipalName == null) {
        break missingId;
      }

      id = R.id.radioBtnMen;
      RadioButton radioBtnMen = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMen == null) {
        break missingId;
      }

      id = R.id.radioBtnMyself;
      RadioButton radioBtnMyself = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMyself == null) {
        break missingId;
      }

      id = R.id.radioBtnPrincipal;
      RadioButton radioBtnPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPrincipal == null) {
        break missingId;
      }

      id = R.id.radioBtnWoMen;
      RadioButton radioBtnWoMen = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWoMen == null) {
        break missingId;
      }

      id = R.id.radioGroupGx;
      RadioGroup radioGroupGx = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGx == null) {
        break missingId;
      }

      id = R.id.radioGroupSex;
      RadioGroup radioGroupSex = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSex == null) {
        break missingId;
      }

      id = R.id.tvIdCardTips;
      TextView tvIdCardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tvPrincipalIdCradTips;
      TextView tvPrincipalIdCradTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrincipalIdCradTips == null) {
        break missingId;
      }

      id = R.id.tvPrincipalNameTips;
      TextView tvPrincipalNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrincipalNameTips == null) {
        break missingId;
      }

      id = R.id.viewLineGx;
      View viewLineGx = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGx == null) {
        break missingId;
      }

      id = R.id.viewLinePrincipalName;
      View viewLinePrincipalName = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePrincipalName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast to LinearLayout is the last
      // check.
      return new LayoutApplyPatientInfoBinding((LinearLayout) rootView, editAge, editIdCard, editName, editPhone, editPrincipalIdCard, editPrincipalName, llEditName, llPrincipalIdCrad, llPrincipalName, radioBtnMen, radioBtnMyself, radioBtnPrincipal, radioBtnWoMen, radioGroupGx, radioGroupSex, tvIdCardTips, tvPhoneTips, tvPrincipalIdCradTips, tvPrincipalNameTips, viewLineGx, viewLinePrincipalName);
    }
    // getResourceName gives the full name, such as com.cyrorio.pharmacy:id/tvPhoneTips, so the
    // error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
