/*
 * Holds typed references to the five views of the accompany detail screen, so callers can reach
 * them without their own findViewById calls. A binding is made either by inflate, which builds the
 * layout and hands its root to bind, or by bind on a root that already exists. bind looks up the
 * required views one by one and builds the object only when all of them are found. Otherwise it
 * throws and names the first id it could not find.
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

public final class ActivityAccompanyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccompanyDetail;

  @NonNull
  public final ImageView ivAccompanyDetailImg;

  @NonNull
  public final ImageView ivAccompanyImg;

  @NonNull
  public final TextView tvAccompanyDetailDec;

  @NonNull
  public final TextView tvAccompanyDetailTitle;

  /**
   * Private, so every instance comes through bind and holds five views that were all found.
   */
  private ActivityAccompanyDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccompanyDetail, @NonNull ImageView ivAccompanyDetailImg, @NonNull ImageView ivAccompanyImg, @NonNull TextView tvAccompanyDetailDec, @NonNull TextView tvAccompanyDetailTitle) {
    this.rootView = rootView;
    this.btnAccompanyDetail = btnAccompanyDetail;
    this.ivAccompanyDetailImg = ivAccompanyDetailImg;
    this.ivAccompanyImg = ivAccompanyImg;
    this.tvAccompanyDetailDec = tvAccompanyDetailDec;
    this.tvAccompanyDetailTitle = tvAccompanyDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccompanyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent only
    // supplies the layout params for the root. Attaching is then done by addView. A true flag with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_accompany_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccompanyDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each step sets id before it searches, so a break leaves id on the missing view. For example,
    // if ivAccompanyImg is absent, the break fires with id set to R.id.ivAccompanyImg, and the two
    // text views are never searched.
    missingId: {
      id = R.id.btnAccompanyDetail;
      TextView btnAccompanyDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnAccompanyDetail == null) {
        break missingId;
      }

      id = R.id.ivAccompanyDetailImg;
      ImageView ivAccompanyDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyDetailImg == null) {
        break missingId;
      }

      id = R.id.ivAccompanyImg;
      ImageView ivAccompanyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyImg == null) {
        break missingId;
      }

      id = R.id.tvAccompanyDetailDec;
      TextView tvAccompanyDetailDec = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyDetailDec == null) {
        break missingId;
      }

      id = R.id.tvAccompanyDetailTitle;
      TextView tvAccompanyDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyDetailTitle == null) {
        break missingId;
      }

      return new ActivityAccompanyDetailBinding((LinearLayout) rootView, btnAccompanyDetail, ivAccompanyDetailImg, ivAccompanyImg, tvAccompanyDetailDec, tvAccompanyDetailTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
