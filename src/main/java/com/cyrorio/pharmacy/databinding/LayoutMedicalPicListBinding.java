/*
 * View binding for a titled image list layout: a LinearLayout root holding title and description
 * TextViews plus a RecyclerView for image previews. bind resolves all three children by ID and
 * stops at the first one that is missing. getRoot returns the LinearLayout.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrorio.pharmacy.R;

public final class LayoutMedicalPicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView imagePreviewRecycler;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public LayoutMedicalPicListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imagePreviewRecycler, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imagePreviewRecycler = imagePreviewRecycler;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedicalPicListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recycler, description, title. id is set before each one, so a break
    // leaves the first missing view's ID, which the code after the block resolves to a name for
    // the exception.
    missingId: {
      id = R.id.imagePreviewRecycler;
      RecyclerView imagePreviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewRecycler == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a LinearLayout.
      return new LayoutMedicalPicListBinding((LinearLayout) rootView, imagePreviewRecycler, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
