/*
 * Binds the item_chronic_check_result layout: a LinearLayout row with eight text views and one
 * image view. bind looks up the nine snake_case ids, such as tv_ssy_value, in field order and
 * builds the binding only when all are present. inflate reaches the same check after inflating the
 * row and optionally attaching it. Most ids overlap with those of item_chronic_health_data; each
 * lookup is confined to the given root, so the overlap does not matter.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemChronicCheckResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHealthTime;

  @NonNull
  public final TextView tvSsyValue;

  @NonNull
  public final TextView tvSzyValue;

  @NonNull
  public final TextView tvXlValue;

  @NonNull
  public final TextView tvKfValue;

  @NonNull
  public final TextView tvChValue;

  @NonNull
  public final TextView tvSjValue;

  @NonNull
  public final TextView tvXzValue;

  /**
   * The only image view in the row. Like the text fields it is required, so a layout without
   * iv_xdt cannot be bound.
   */
  @NonNull
  public final ImageView ivXdt;

  private ItemChronicCheckResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHealthTime, @NonNull TextView tvSsyValue, @NonNull TextView tvSzyValue, @NonNull TextView tvXlValue, @NonNull TextView tvKfValue, @NonNull TextView tvChValue, @NonNull TextView tvSjValue, @NonNull TextView tvXzValue, @NonNull ImageView ivXdt) {
    this.rootView = rootView;
    this.tvHealthTime = tvHealthTime;
    this.tvSsyValue = tvSsyValue;
    this.tvSzyValue = tvSzyValue;
    this.tvXlValue = tvXlValue;
    this.tvKfValue = tvKfValue;
    this.tvChValue = tvChValue;
    this.tvSjValue = tvSjValue;
    this.tvXzValue = tvXzValue;
    this.ivXdt = ivXdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the returned row has no parent and no layout
   * params derived from a parent.
   */
  @NonNull
  public static ItemChronicCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false lets LayoutInflater build layout params for that
   * parent type while leaving attachment to the caller.
   */
  @NonNull
  public static ItemChronicCheckResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chronic_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChronicCheckResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // There are nine checks in order. A row missing both tv_kf_value and tv_xz_value reports only
    // tv_kf_value, because the fifth check breaks out before the eighth runs.
    missingId: {
      id = R.id.tv_health_time;
      TextView tvHealthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTime == null) {
        break missingId;
      }

      id = R.id.tv_ssy_value;
      TextView tvSsyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSsyValue == null) {
        break missingId;
      }

      id = R.id.tv_szy_value;
      TextView tvSzyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSzyValue == null) {
        break missingId;
      }

      id = R.id.tv_xl_value;
      TextView tvXlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvXlValue == null) {
        break missingId;
      }

      id = R.id.tv_kf_value;
      TextView tvKfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKfValue == null) {
        break missingId;
      }

      id = R.id.tv_ch_value;
      TextView tvChValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChValue == null) {
        break missingId;
      }

      id = R.id.tv_sj_value;
      TextView tvSjValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSjValue == null) {
        break missingId;
      }

      id = R.id.tv_xz_value;
      TextView tvXzValue = ViewBindings.findChildViewById(rootView, id);
      if (tvXzValue == null) {
        break missingId;
      }

      id = R.id.iv_xdt;
      ImageView ivXdt = ViewBindings.findChildViewById(rootView, id);
      if (ivXdt == null) {
        break missingId;
      }

      // Every argument is non-null here; only the root cast can still fail, with
      // ClassCastException.
      return new ItemChronicCheckResultBinding((LinearLayout) rootView, tvHealthTime, tvSsyValue, tvSzyValue, tvXlValue, tvKfValue, tvChValue, tvSjValue, tvXzValue, ivXdt);
    }
    // Builds the message from the resource name rather than the raw integer, so it shows the id as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
