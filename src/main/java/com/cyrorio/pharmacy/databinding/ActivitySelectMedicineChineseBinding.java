/*
 * Gives typed access to the Chinese medicine selection layout. It has the same views as
 * ActivitySelectMedicineBinding, plus llFirstOpen, tvAddMedicine and tvAddMedicineHistory, and its
 * search field is a CustomHintEditText. inflate builds the layout and passes its root to bind.
 * bind resolves the fourteen views by id in declaration order, and the first missing id ends the
 * binding with a NullPointerException naming that id. A returned binding therefore holds a
 * non-null reference in every field.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.base.view.CustomHintEditText;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivitySelectMedicineChineseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CustomHintEditText, so the view with this id must be of that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final CustomHintEditText etSearch;

  @NonNull
  public final FlexboxLayout flexHistory;

  @NonNull
  public final LinearLayout linCart;

  @NonNull
  public final LinearLayout llFirstOpen;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView recyclerViewSearchResult;

  /**
   * Three separate TextViews, tvAddMedicine, tvAddMedicineHistory and tvAddMedicineNoResult, are
   * bound here, each found under its own id.
   */
  @NonNull
  public final TextView tvAddMedicine;

  @NonNull
  public final TextView tvAddMedicineHistory;

  @NonNull
  public final TextView tvAddMedicineNoResult;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final AppCompatTextView tvConfirmCart;

  @NonNull
  public final ShapeTextView tvSearch;

  /**
   * The constructor is private, so only bind creates instances, after null-checking every view.
   */
  private ActivitySelectMedicineChineseBinding(@NonNull LinearLayout rootView, @NonNull CustomHintEditText etSearch, @NonNull FlexboxLayout flexHistory, @NonNull LinearLayout linCart, @NonNull LinearLayout llFirstOpen, @NonNull LinearLayout llHistory, @NonNull LinearLayout llNoResult, @NonNull RecyclerView recyclerViewSearchResult, @NonNull TextView tvAddMedicine, @NonNull TextView tvAddMedicineHistory, @NonNull TextView tvAddMedicineNoResult, @NonNull TextView tvCancel, @NonNull TextView tvCartCount, @NonNull AppCompatTextView tvConfirmCart, @NonNull ShapeTextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flexHistory = flexHistory;
    this.linCart = linCart;
    this.llFirstOpen = llFirstOpen;
    this.llHistory = llHistory;
    this.llNoResult = llNoResult;
    this.recyclerViewSearchResult = recyclerViewSearchResult;
    this.tvAddMedicine = tvAddMedicine;
    this.tvAddMedicineHistory = tvAddMedicineHistory;
    this.tvAddMedicineNoResult = tvAddMedicineNoResult;
    this.tvCancel = tvCancel;
    this.tvCartCount = tvCartCount;
    this.tvConfirmCart = tvConfirmCart;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMedicineChineseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMedicineChineseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. The addView below attaches the
    // root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_medicine_chinese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMedicineChineseBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each lookup that returns null breaks out of this block with id set to that view's id, so the
    // throw below reports it. Order matters: if both llFirstOpen and tvCancel are missing, only
    // llFirstOpen is reported, because the lookup of tvCancel is never reached.
    missingId: {
      id = R.id.etSearch;
      CustomHintEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flexHistory;
      FlexboxLayout flexHistory = ViewBindings.findChildViewById(rootView, id);
      if (flexHistory == null) {
        break missingId;
      }

      id = R.id.linCart;
      LinearLayout linCart = ViewBindings.findChildViewById(rootView, id);
      if (linCart == null) {
        break missingId;
      }

      id = R.id.llFirstOpen;
      LinearLayout llFirstOpen = ViewBindings.findChildViewById(rootView, id);
      if (llFirstOpen == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchResult;
      RecyclerView recyclerViewSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchResult == null) {
        break missingId;
      }

      id = R.id.tvAddMedicine;
      TextView tvAddMedicine = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMedicine == null) {
        break missingId;
      }

      id = R.id.tvAddMedicineHistory;
      TextView tvAddMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMedicineHistory == null) {
        break missingId;
      }

      id = R.id.tvAddMedicineNoResult;
      TextView tvAddMedicineNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMedicineNoResult == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvConfirmCart;
      AppCompatTextView tvConfirmCart = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCart == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      ShapeTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySelectMedicineChineseBinding((LinearLayout) rootView, etSearch, flexHistory, linCart, llFirstOpen, llHistory, llNoResult, recyclerViewSearchResult, tvAddMedicine, tvAddMedicineHistory, tvAddMedicineNoResult, tvCancel, tvCartCount, tvConfirmCart, tvSearch);
    }
    // Converts the failed id into its full resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
