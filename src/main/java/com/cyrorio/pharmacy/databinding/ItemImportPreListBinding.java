/*
 * Binds the item_import_pre_list layout, four TextViews under a LinearLayout root, to public final
 * fields. inflate creates the tree and calls bind. bind looks up each id in order and either
 * returns a complete binding or throws, naming the first id it could not find.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemImportPreListBinding implements ViewBinding {
  /**
   * The inflated root, returned as is by getRoot; the child fields are all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMedName;

  @NonNull
  public final TextView tvMedInfo;

  @NonNull
  public final TextView tvChineseZd;

  @NonNull
  public final TextView tvTime;

  private ItemImportPreListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMedName, @NonNull TextView tvMedInfo, @NonNull TextView tvChineseZd, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMedName = tvMedName;
    this.tvMedInfo = tvMedInfo;
    this.tvChineseZd = tvChineseZd;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportPreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportPreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root; attaching happens separately, and
    // only when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_import_pre_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportPreListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The order is tv_med_name, tv_med_info, tv_chinese_zd, tvTime. Each step records the id
    // before searching, so a break carries the failing id out of the block.
    missingId: {
      id = R.id.tv_med_name;
      TextView tvMedName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedName == null) {
        break missingId;
      }

      id = R.id.tv_med_info;
      TextView tvMedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMedInfo == null) {
        break missingId;
      }

      id = R.id.tv_chinese_zd;
      TextView tvChineseZd = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseZd == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast requires the root to
      // be a LinearLayout.
      return new ItemImportPreListBinding((LinearLayout) rootView, tvMedName, tvMedInfo, tvChineseZd, tvTime);
    }
    // Runs only after a break, turning the recorded id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
