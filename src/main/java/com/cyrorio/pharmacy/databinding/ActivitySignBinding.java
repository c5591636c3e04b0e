/*
 * Binds the signature layout, a LinearLayout root holding a PaintView and two TextViews,
 * tvClearSign and tvConfirmSign, to final fields. inflate builds the layout and passes its root to
 * bind. bind looks up the three views in order and throws a NullPointerException naming the first
 * missing id.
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
import com.cyrorio.pharmacy.signature.view.PaintView;

public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's PaintView, so the view with this id must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final PaintView paintView;

  @NonNull
  public final TextView tvClearSign;

  @NonNull
  public final TextView tvConfirmSign;

  /**
   * The constructor is private, so a binding exists only after bind has found all three views.
   */
  private ActivitySignBinding(@NonNull LinearLayout rootView, @NonNull PaintView paintView, @NonNull TextView tvClearSign, @NonNull TextView tvConfirmSign) {
    this.rootView = rootView;
    this.paintView = paintView;
    this.tvClearSign = tvClearSign;
    this.tvConfirmSign = tvConfirmSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // A null lookup leaves the block with id on the failed view. For example, if paintView is
    // found but tvClearSign is not, the message names tvClearSign, and tvConfirmSign is never
    // looked up.
    missingId: {
      id = R.id.paintView;
      PaintView paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.tvClearSign;
      TextView tvClearSign = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSign == null) {
        break missingId;
      }

      id = R.id.tvConfirmSign;
      TextView tvConfirmSign = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSign == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivitySignBinding((LinearLayout) rootView, paintView, tvClearSign, tvConfirmSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
