/*
 * Binds the dialog_take_photo layout, a LinearLayout with three TextView choices for taking a
 * photo, picking one and cancelling. inflate builds the view tree and hands it to bind. bind
 * checks the three ids in a fixed order and either returns a binding holding all of them or throws
 * for the first one absent.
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

public final class DialogTakePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvPickPhoto;

  @NonNull
  public final TextView tvCancel;

  private DialogTakePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTakePhoto, @NonNull TextView tvPickPhoto, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvTakePhoto = tvTakePhoto;
    this.tvPickPhoto = tvPickPhoto;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The third argument is false so that
    // attaching is decided by the caller's flag below.
    View root = inflater.inflate(R.layout.dialog_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakePhotoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor, leaving id
    // set to the view that was not found.
    missingId: {
      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tvPickPhoto;
      TextView tvPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPickPhoto == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes bind throw
      // a ClassCastException here.
      return new DialogTakePhotoBinding((LinearLayout) rootView, tvTakePhoto, tvPickPhoto, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
