/*
 * Wraps the layout_apply_diagnostics layout, a LinearLayout root holding a hint text and an
 * included sub-layout, in a binding. bind finds the hint, then the sub-layout, then a flexbox
 * inside that sub-layout. It builds a nested LayoutWesternCheckBinding from the last two before
 * building the outer binding. Any missing view ends the search with a NullPointerException naming
 * its id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutApplyDiagnosticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoCheckHint;

  /**
   * A binding object rather than a View. It wraps the included LinearLayout and its flexbox, so
   * callers reach the flexbox through it.
   */
  @NonNull
  public final LayoutWesternCheckBinding westernCheckLayout;

  public LayoutApplyDiagnosticsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvNoCheckHint, @NonNull LayoutWesternCheckBinding westernCheckLayout) {
    this.rootView = rootView;
    this.tvNoCheckHint = tvNoCheckHint;
    this.westernCheckLayout = westernCheckLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyDiagnosticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_apply_diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyDiagnosticsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    missingId: {
      id = R.id.tvNoCheckHint;
      AppCompatTextView tvNoCheckHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCheckHint == null) {
        break missingId;
      }

      id = R.id.westernCheckLayout;
      // Kept as a plain View because it is only searched below and then cast.
      View westernCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (westernCheckLayout == null) {
        break missingId;
      }
      id = R.id.flexboxLayout;
      // The search starts at westernCheckLayout, not rootView, so only a flexboxLayout inside the
      // included layout counts. If it is absent, the message names flexboxLayout.
      FlexboxLayout westernCheckFlexbox = ViewBindings.findChildViewById(westernCheckLayout, id);
      if (westernCheckFlexbox == null) {
        break missingId;
      }
      // Built with the constructor because both views are already in hand. The cast throws
      // ClassCastException if the included root is not a LinearLayout.
      LayoutWesternCheckBinding binding_westernCheckLayout = new LayoutWesternCheckBinding((LinearLayout) westernCheckLayout, westernCheckFlexbox);

      return new LayoutApplyDiagnosticsBinding((LinearLayout) rootView, tvNoCheckHint, binding_westernCheckLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
