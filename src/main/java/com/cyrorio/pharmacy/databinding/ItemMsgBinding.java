/*
 * Implements ViewBinding with no bound views; getRoot always returns null.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemMsgBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
