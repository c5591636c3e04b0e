/*
 * Gives typed access to the settings layout: the tvVersion and tvLogout texts and five
 * RelativeLayout rows for password, cache, phone, notification settings and the about row. inflate
 * builds the layout and passes the root to bind. bind looks up the seven ids in a fixed order and
 * throws a NullPointerException with the resource name of the first id that is missing. Every
 * field of a returned binding is therefore set.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout relChangePassword;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final RelativeLayout relCache;

  @NonNull
  public final RelativeLayout relChangePhone;

  @NonNull
  public final RelativeLayout relNotifySet;

  @NonNull
  public final RelativeLayout relAboutUs;

  /**
   * The constructor is private, so instances come only from bind, after each of the seven views
   * has been found.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion, @NonNull RelativeLayout relChangePassword, @NonNull TextView tvLogout, @NonNull RelativeLayout relCache, @NonNull RelativeLayout relChangePhone, @NonNull RelativeLayout relNotifySet, @NonNull RelativeLayout relAboutUs) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.relChangePassword = relChangePassword;
    this.tvLogout = tvLogout;
    this.relCache = relCache;
    this.relChangePhone = relChangePhone;
    this.relNotifySet = relNotifySet;
    this.relAboutUs = relAboutUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The addView below does any attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups run in the order tvVersion, relChangePassword, tvLogout, relCache, relChangePhone,
    // relNotifySet, relAboutUs. A null result jumps to the throw after the block with id still
    // set. For example, a missing relCache is reported after three successful lookups, and the
    // last three ids are never checked.
    missingId: {
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.relChangePassword;
      RelativeLayout relChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (relChangePassword == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.relCache;
      RelativeLayout relCache = ViewBindings.findChildViewById(rootView, id);
      if (relCache == null) {
        break missingId;
      }

      id = R.id.relChangePhone;
      RelativeLayout relChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (relChangePhone == null) {
        break missingId;
      }

      id = R.id.relNotifySet;
      RelativeLayout relNotifySet = ViewBindings.findChildViewById(rootView, id);
      if (relNotifySet == null) {
        break missingId;
      }

      id = R.id.relAboutUs;
      RelativeLayout relAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (relAboutUs == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The root is cast to LinearLayout and throws
      // ClassCastException if it is anything else.
      return new ActivitySetBinding((LinearLayout) rootView, tvVersion, relChangePassword, tvLogout, relCache, relChangePhone, relNotifySet, relAboutUs);
    }
    // getResourceName turns the id into a readable name, such as one ending in id/relCache, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
