/*
 * Binds a LinearLayout row with three TextView children, tvDrugInfo, tvIndex and tvUsageInfo, into
 * public fields. The inflate overloads turn the layout resource into a view tree and pass its root
 * to bind, and bind can also take an existing tree. It checks the three ids in that order and
 * builds the binding only when all are present; otherwise a NullPointerException names the first
 * absent one.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ItemPrescriptionDrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDrugInfo;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvUsageInfo;

  /**
   * Stores the references unchecked; reachable only from bind.
   */
  private ItemPrescriptionDrugBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDrugInfo, @NonNull TextView tvIndex, @NonNull TextView tvUsageInfo) {
    this.rootView = rootView;
    this.tvDrugInfo = tvDrugInfo;
    this.tvIndex = tvIndex;
    this.tvUsageInfo = tvUsageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrescriptionDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrescriptionDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to the next step so bind scans
    // the row itself.
    View root = inflater.inflate(R.layout.item_prescription_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrescriptionDrugBinding bind(@NonNull View rootView) {
    // The id of the lookup that failed is kept so it can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvDrugInfo;
      TextView tvDrugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugInfo == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvUsageInfo;
      TextView tvUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageInfo == null) {
        break missingId;
      }

      return new ItemPrescriptionDrugBinding((LinearLayout) rootView, tvDrugInfo, tvIndex,
          tvUsageInfo);
    }
    // For example, a tree with tvDrugInfo but no tvIndex stops at the second lookup, leaving id as
    // R.id.tvIndex, so tvUsageInfo is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
