/*
 * Binds the layout for a single face detail image, whose root is a CardView holding one ImageView.
 * inflate builds chat_face_detail_layout, and bind looks up image_view and wraps it with the root.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatFaceDetailLayoutBinding implements ViewBinding {
  /**
   * The root is a CardView rather than a LinearLayout, and bind casts the given view to that type.
   */
  @NonNull private final CardView rootView;

  @NonNull public final ImageView imageView;

  private ChatFaceDetailLayoutBinding(@NonNull CardView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFaceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the card is returned detached with no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFaceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params of the card; it is added to parent afterwards when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_face_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFaceDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If image_view is absent, id already holds its value when the block is left, so the exception
    // can name it.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ChatFaceDetailLayoutBinding((CardView) rootView, imageView);
    }
    // The failure path always reports image_view here, since it is the only view bind requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
