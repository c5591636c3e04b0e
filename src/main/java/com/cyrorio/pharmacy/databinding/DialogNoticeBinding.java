/*
 * Binds the notice dialog layout: a title AppCompatTextView, an ImageView, a confirm ShapeTextView
 * and a CheckBox under a LinearLayout root. inflate builds the view tree without attaching, adds
 * it to the parent on request, and calls bind. bind looks up the four ids in order and constructs
 * the binding through the private constructor when all exist. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * Held like the other views; the binding keeps only the reference, not the checked state.
   */
  @NonNull
  public final CheckBox cbAgreeNotNotice;

  private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull ImageView ivNotice, @NonNull ShapeTextView tvConfirm, @NonNull CheckBox cbAgreeNotNotice) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivNotice = ivNotice;
    this.tvConfirm = tvConfirm;
    this.cbAgreeNotNotice = cbAgreeNotNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Example: if iv_notice is absent, tvTitle is found first, the break leaves id at
    // R.id.iv_notice, and tvConfirm and cb_agree_not_notice are never searched.
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agree_not_notice;
      CheckBox cbAgreeNotNotice = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeNotNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogNoticeBinding((LinearLayout) rootView, tvTitle, ivNotice, tvConfirm, cbAgreeNotNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
