/*
 * Declares a ViewBinding with no bound views, only the getRoot accessor.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemChineseMedicineBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
