/*
 * Binds the fragment_workbenches layout, whose root is a NestedScrollView rather than a
 * LinearLayout, to ten typed child references. These are app-compat text and image views, two
 * BannerViewPager instances typed to BannerVo, an IndicatorView, a ShapeTextView, a LinearLayout,
 * an ImageView, a TextView and a RecyclerView. Every path goes through bind, either directly or
 * after one of the inflate methods, and bind checks the ten ids in turn before calling the private
 * constructor. The first missing id stops the chain and is reported in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.hjq.shape.view.ShapeTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentWorkbenchesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvShopName;

  @NonNull
  public final AppCompatImageView ivSwitchShop;

  /**
   * When bind assigns this view, a view of another class fails with ClassCastException. The
   * BannerVo item type is erased at runtime, so it is not checked.
   */
  @NonNull
  public final BannerViewPager<com.cyrorio.pharmacy.bean.home.BannerVo> bannerViewTop;

  @NonNull
  public final IndicatorView indicatorViewTop;

  @NonNull
  public final ShapeTextView tvAdmission;

  @NonNull
  public final LinearLayout llPackageInfo;

  @NonNull
  public final ImageView ivClose;

  /**
   * Has the same item type as bannerViewTop; the two banners are separate views under different
   * ids.
   */
  @NonNull
  public final BannerViewPager<com.cyrorio.pharmacy.bean.home.BannerVo> bannerCenter;

  @NonNull
  public final TextView tvPreConsultation;

  @NonNull
  public final RecyclerView rlvPreConsultation;

  private FragmentWorkbenchesBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView tvShopName, @NonNull AppCompatImageView ivSwitchShop, @NonNull BannerViewPager<com.cyrorio.pharmacy.bean.home.BannerVo> bannerViewTop, @NonNull IndicatorView indicatorViewTop, @NonNull ShapeTextView tvAdmission, @NonNull LinearLayout llPackageInfo, @NonNull ImageView ivClose, @NonNull BannerViewPager<com.cyrorio.pharmacy.bean.home.BannerVo> bannerCenter, @NonNull TextView tvPreConsultation, @NonNull RecyclerView rlvPreConsultation) {
    this.rootView = rootView;
    this.tvShopName = tvShopName;
    this.ivSwitchShop = ivSwitchShop;
    this.bannerViewTop = bannerViewTop;
    this.indicatorViewTop = indicatorViewTop;
    this.tvAdmission = tvAdmission;
    this.llPackageInfo = llPackageInfo;
    this.ivClose = ivClose;
    this.bannerCenter = bannerCenter;
    this.tvPreConsultation = tvPreConsultation;
    this.rlvPreConsultation = rlvPreConsultation;
  }

  /**
   * Returns the NestedScrollView itself, so callers need no cast to use it as a scroll container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentWorkbenchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly after inflation.
   */
  @NonNull
  public static FragmentWorkbenchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workbenches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Checks run in field order. If tvShopName through llPackageInfo exist but ivClose does not,
    // the chain stops at the seventh check and the message names ivClose's resource. bannerCenter
    // and the later ids are never examined.
    missingId: {
      id = R.id.tvShopName;
      AppCompatTextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.ivSwitchShop;
      AppCompatImageView ivSwitchShop = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchShop == null) {
        break missingId;
      }

      id = R.id.bannerViewTop;
      BannerViewPager<com.cyrorio.pharmacy.bean.home.BannerVo> bannerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewTop == null) {
        break missingId;
      }

      id = R.id.indicatorViewTop;
      IndicatorView indicatorViewTop = ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewTop == null) {
        break missingId;
      }

      id = R.id.tvAdmission;
      ShapeTextView tvAdmission = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmission == null) {
        break missingId;
      }

      id = R.id.llPackageInfo;
      LinearLayout llPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPackageInfo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.bannerCenter;
      BannerViewPager<com.cyrorio.pharmacy.bean.home.BannerVo> bannerCenter = ViewBindings.findChildViewById(rootView, id);
      if (bannerCenter == null) {
        break missingId;
      }

      id = R.id.tvPreConsultation;
      TextView tvPreConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreConsultation == null) {
        break missingId;
      }

      id = R.id.rlvPreConsultation;
      RecyclerView rlvPreConsultation = ViewBindings.findChildViewById(rootView, id);
      if (rlvPreConsultation == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if the inflated root is any other
      // type.
      return new FragmentWorkbenchesBinding((NestedScrollView) rootView, tvShopName, ivSwitchShop, bannerViewTop, indicatorViewTop, tvAdmission, llPackageInfo, ivClose, bannerCenter, tvPreConsultation, rlvPreConsultation);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
