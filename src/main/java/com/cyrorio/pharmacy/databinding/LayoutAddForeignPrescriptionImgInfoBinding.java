/*
 * Wraps the layout_add_foreign_prescription_img_info layout, whose LinearLayout root holds a
 * nested LinearLayout, an ImageView and a TextView, in a binding. inflate builds the tree and
 * hands the root to bind, which needs all three children and throws with the first missing id. The
 * public constructor also lets code build a binding from views it already holds.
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

public final class LayoutAddForeignPrescriptionImgInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container bound as one view. Its own children have no fields here and must be found through
   * it.
   */
  @NonNull
  public final LinearLayout llUploadPrescriptionImg;

  @NonNull
  public final ImageView ivPerviewPrescriptionImg;

  @NonNull
  public final TextView tvUploadImgInfoDec;

  /**
   * Public, so code can build a binding from views it has already found. It does no lookup or
   * check of its own, and nothing ties the arguments to one view tree.
   */
  public LayoutAddForeignPrescriptionImgInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUploadPrescriptionImg, @NonNull ImageView ivPerviewPrescriptionImg, @NonNull TextView tvUploadImgInfoDec) {
    this.rootView = rootView;
    this.llUploadPrescriptionImg = llUploadPrescriptionImg;
    this.ivPerviewPrescriptionImg = ivPerviewPrescriptionImg;
    this.tvUploadImgInfoDec = tvUploadImgInfoDec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddForeignPrescriptionImgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static LayoutAddForeignPrescriptionImgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_foreign_prescription_img_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddForeignPrescriptionImgInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // On a break, id holds the view that failed. If the image view is missing, the message names
    // iv_perview_prescription_img and the TextView is never searched.
    missingId: {
      id = R.id.ll_upload_prescription_img;
      LinearLayout llUploadPrescriptionImg = ViewBindings.findChildViewById(rootView, id);
      if (llUploadPrescriptionImg == null) {
        break missingId;
      }

      id = R.id.iv_perview_prescription_img;
      ImageView ivPerviewPrescriptionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPerviewPrescriptionImg == null) {
        break missingId;
      }

      id = R.id.tv_upload_img_info_dec;
      TextView tvUploadImgInfoDec = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImgInfoDec == null) {
        break missingId;
      }

      return new LayoutAddForeignPrescriptionImgInfoBinding((LinearLayout) rootView, llUploadPrescriptionImg, ivPerviewPrescriptionImg, tvUploadImgInfoDec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
