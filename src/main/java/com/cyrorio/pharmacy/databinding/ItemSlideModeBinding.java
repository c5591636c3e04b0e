package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyrorio.pharmacy.module.adapter.CornerImageView;

/**
 * Has no factory. The caller supplies the RelativeLayout root and the CornerImageView, and getRoot
 * returns that root unchanged.
 */
public final class ItemSlideModeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CornerImageView slideImage;

  public ItemSlideModeBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerImageView slideImage) {
    this.rootView = rootView;
    this.slideImage = slideImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
