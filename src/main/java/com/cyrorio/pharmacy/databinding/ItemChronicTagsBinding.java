/*
 * Wraps a view whose root is itself a TextView, exposing it both as rootView and as tvChronicTag.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemChronicTagsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvChronicTag;

  public ItemChronicTagsBinding(@NonNull TextView rootView, @NonNull TextView tvChronicTag) {
    this.rootView = rootView;
    this.tvChronicTag = tvChronicTag;
  }

  @NonNull
  public static ItemChronicTagsBinding bind(@NonNull View rootView) {
    // The root view is also the tag text view.
    TextView tvChronicTag = (TextView) rootView;
    // No child lookup is made, so bind never throws a missing-id error; a root that is not a
    // TextView fails the cast above instead.
    return new ItemChronicTagsBinding(tvChronicTag, tvChronicTag);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
