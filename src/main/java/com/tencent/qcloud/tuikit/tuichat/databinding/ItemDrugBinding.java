/*
 * Binds a LinearLayout row that carries two AppCompatTextView children, giving callers direct
 * fields for both. The inflate overloads create the row from its layout and call bind, and bind
 * finds tvDrugName then tvDrugUse beneath the root, throwing a NullPointerException that names the
 * first id it could not find.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ItemDrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDrugName;

  @NonNull
  public final AppCompatTextView tvDrugUse;

  private ItemDrugBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDrugName,
      @NonNull AppCompatTextView tvDrugUse) {
    this.rootView = rootView;
    this.tvDrugName = tvDrugName;
    this.tvDrugUse = tvDrugUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the row is added to parent afterwards,
    // so the returned binding's root is the row, not parent.
    View root = inflater.inflate(R.layout.item_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrugBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed is kept so it can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvDrugName;
      AppCompatTextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugName == null) {
        break missingId;
      }

      id = R.id.tvDrugUse;
      AppCompatTextView tvDrugUse = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugUse == null) {
        break missingId;
      }

      // Both children were found; the cast requires the tree's root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new ItemDrugBinding((LinearLayout) rootView, tvDrugName, tvDrugUse);
    }
    // If tvDrugName is missing, tvDrugUse is never looked up and the message names the resource of
    // tvDrugName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
