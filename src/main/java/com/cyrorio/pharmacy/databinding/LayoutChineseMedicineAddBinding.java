/*
 * Binds a LinearLayout root that holds two included check layouts, four EditTexts, three
 * LinearLayout sections, a RecyclerView, a FlexboxLayout and several text views. bind looks up
 * each id in a fixed order and turns each of the two included layouts into a
 * LayoutChineseCheckBinding. It then passes the results to the public constructor. The first id
 * not found, in this layout or inside an included one, ends bind with a NullPointerException
 * naming it. No inflate method exists, so callers inflate the layout themselves and pass its root.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrorio.pharmacy.R;

public final class LayoutChineseMedicineAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addMedicineText;

  /**
   * Binding of the include with id chineseCheckLayout; its FlexboxLayout is reached as
   * chineseCheck.flexboxLayout.
   */
  @NonNull
  public final LayoutChineseCheckBinding chineseCheck;

  @NonNull
  public final TextView chineseCheckTipsText;

  /**
   * Same type as chineseCheck but built from the chineseZHCheckLayout include. Both inner views
   * share the id flexboxLayout and stay apart only because each is looked up inside its own
   * include.
   */
  @NonNull
  public final LayoutChineseCheckBinding chineseZHCheck;

  /**
   * Field names differ from the ids: dailyDosesEdit comes from etDailyDoses, dailyEdit from
   * etDaily, and likewise for the other EditTexts.
   */
  @NonNull
  public final EditText dailyDosesEdit;

  @NonNull
  public final EditText dailyEdit;

  @NonNull
  public final LinearLayout medicineContentLayout;

  /**
   * Looked up under id rvChineseMedicineDetailList.
   */
  @NonNull
  public final RecyclerView medicineDetailList;

  @NonNull
  public final AppCompatTextView noCheckHintText;

  @NonNull
  public final AppCompatTextView noZHCheckHintText;

  @NonNull
  public final LinearLayout processingLayout;

  @NonNull
  public final TextView processingText;

  @NonNull
  public final FlexboxLayout symptomFlexboxLayout;

  @NonNull
  public final EditText timesPerDoseEdit;

  @NonNull
  public final EditText totalDosesEdit;

  @NonNull
  public final AppCompatTextView usageText;

  @NonNull
  public final LinearLayout usageLayout;

  @NonNull
  public final TextView zhCheckTipsText;

  /**
   * Parameter order differs from field order, and many parameters share a type. A swapped pair of
   * EditTexts or TextViews compiles yet wires the wrong views, so the call at the end of bind must
   * match this list exactly.
   */
  public LayoutChineseMedicineAddBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChineseCheckBinding chineseCheck,
      @NonNull LayoutChineseCheckBinding chineseZHCheck, @NonNull EditText dailyEdit,
      @NonNull EditText dailyDosesEdit, @NonNull EditText timesPerDoseEdit,
      @NonNull EditText totalDosesEdit, @NonNull LinearLayout medicineContentLayout,
      @NonNull LinearLayout processingLayout, @NonNull LinearLayout usageLayout,
      @NonNull RecyclerView medicineDetailList, @NonNull FlexboxLayout symptomFlexboxLayout,
      @NonNull TextView addMedicineText, @NonNull TextView chineseCheckTipsText,
      @NonNull AppCompatTextView noCheckHintText, @NonNull AppCompatTextView noZHCheckHintText,
      @NonNull TextView processingText, @NonNull AppCompatTextView usageText,
      @NonNull TextView zhCheckTipsText) {
    this.rootView = rootView;
    this.addMedicineText = addMedicineText;
    this.chineseCheck = chineseCheck;
    this.chineseCheckTipsText = chineseCheckTipsText;
    this.chineseZHCheck = chineseZHCheck;
    this.dailyDosesEdit = dailyDosesEdit;
    this.dailyEdit = dailyEdit;
    this.medicineContentLayout = medicineContentLayout;
    this.medicineDetailList = medicineDetailList;
    this.noCheckHintText = noCheckHintText;
    this.noZHCheckHintText = noZHCheckHintText;
    this.processingLayout = processingLayout;
    this.processingText = processingText;
    this.symptomFlexboxLayout = symptomFlexboxLayout;
    this.timesPerDoseEdit = timesPerDoseEdit;
    this.totalDosesEdit = totalDosesEdit;
    this.usageText = usageText;
    this.usageLayout = usageLayout;
    this.zhCheckTipsText = zhCheckTipsText;
  }

  @NonNull
  public static LayoutChineseMedicineAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chineseCheckLayout;
      View chineseCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (chineseCheckLayout == null) {
        break missingId;
      }
      // Binds within the included view only. If that layout lacks flexboxLayout, the exception
      // comes from LayoutChineseCheckBinding.bind and names flexboxLayout, not chineseCheckLayout.
      LayoutChineseCheckBinding chineseCheck = LayoutChineseCheckBinding.bind(chineseCheckLayout);

      id = R.id.chineseZHCheckLayout;
      View chineseZHCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (chineseZHCheckLayout == null) {
        break missingId;
      }
      // Built the same way as chineseCheck, from the second include.
      LayoutChineseCheckBinding chineseZHCheck = LayoutChineseCheckBinding.bind(chineseZHCheckLayout);

      // Each remaining lookup follows the same pattern: set id, fetch, break on null, so id always
      // names the view that was missed.
      id = R.id.etDaily;
      EditText dailyEdit = ViewBindings.findChildViewById(rootView, id);
      if (dailyEdit == null) {
        break missingId;
      }

      id = R.id.etDailyDoses;
      EditText dailyDosesEdit = ViewBindings.findChildViewById(rootView, id);
      if (dailyDosesEdit == null) {
        break missingId;
      }

      id = R.id.etTimesPerDose;
      EditText timesPerDoseEdit = ViewBindings.findChildViewById(rootView, id);
      if (timesPerDoseEdit == null) {
        break missingId;
      }

      id = R.id.etTotalDoses;
      EditText totalDosesEdit = ViewBindings.findChildViewById(rootView, id);
      if (totalDosesEdit == null) {
        break missingId;
      }

      id = R.id.llMedicineContent;
      LinearLayout medicineContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicineContentLayout == null) {
        break missingId;
      }

      id = R.id.llProcessing;
      LinearLayout processingLayout = ViewBindings.findChildViewById(rootView, id);
      if (processingLayout == null) {
        break missingId;
      }

      id = R.id.llUsage;
      LinearLayout usageLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageLayout == null) {
        break missingId;
      }

      id = R.id.rvChineseMedicineDetailList;
      RecyclerView medicineDetailList = ViewBindings.findChildViewById(rootView, id);
      if (medicineDetailList == null) {
        break missingId;
      }

      id = R.id.symptomFlexboxLayout;
      FlexboxLayout symptomFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (symptomFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.tvAddMedicine;
      TextView addMedicineText = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineText == null) {
        break missingId;
      }

      id = R.id.tvCheckHint;
      // tvCheckHint must be present for bind to succeed, like every other id checked here.
      TextView tvCheckHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckHint == null) {
        break missingId;
      }

      id = R.id.tvChineseCheckTips;
      TextView chineseCheckTipsText = ViewBindings.findChildViewById(rootView, id);
      if (chineseCheckTipsText == null) {
        break missingId;
      }

      id = R.id.tvNoCheckHint;
      AppCompatTextView noCheckHintText = ViewBindings.findChildViewById(rootView, id);
      if (noCheckHintText == null) {
        break missingId;
      }

      id = R.id.tvNoZHCheckHint;
      AppCompatTextView noZHCheckHintText = ViewBindings.findChildViewById(rootView, id);
      if (noZHCheckHintText == null) {
        break missingId;
      }

      id = R.id.tvProcessing;
      TextView processingText = ViewBindings.findChildViewById(rootView, id);
      if (processingText == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      // Fetched as AppCompatTextView. If the XML declares this id with a type that is not an
      // AppCompatTextView, the assignment throws ClassCastException rather than reaching the
      // missing-id path.
      AppCompatTextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.tvZHCheckHint;
      // tvZHCheckHint is required in the same way as tvCheckHint above.
      TextView tvZHCheckHint = ViewBindings.findChildViewById(rootView, id);
      if (tvZHCheckHint == null) {
        break missingId;
      }

      id = R.id.tvZHCheckTips;
      TextView zhCheckTipsText = ViewBindings.findChildViewById(rootView, id);
      if (zhCheckTipsText == null) {
        break missingId;
      }

      // Arguments run in constructor order, not field order, and the root cast requires a
      // LinearLayout.
      return new LayoutChineseMedicineAddBinding((LinearLayout) rootView, chineseCheck, chineseZHCheck, dailyEdit, dailyDosesEdit, timesPerDoseEdit, totalDosesEdit, medicineContentLayout, processingLayout, usageLayout, medicineDetailList, symptomFlexboxLayout, addMedicineText, chineseCheckTipsText, noCheckHintText, noZHCheckHintText, processingText, usageText, zhCheckTipsText);
    }
    // Gives a readable name such as com.cyrorio.pharmacy:id/etDaily for the id left by the last failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so handlers
    // looking for another type will miss it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Declared to return View, so callers needing LinearLayout methods cast the result or use the
    // public rootView field.
    return rootView;
  }
}
