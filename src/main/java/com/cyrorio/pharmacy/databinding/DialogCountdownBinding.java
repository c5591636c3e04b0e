/*
 * Binds the countdown dialog layout under a LinearLayout root. It holds a breadcrumb TextView, a
 * close ImageView, two LinearLayout sections, a countdown TextView, a ProgressBar, a message
 * TextView and a re-apply AppCompatTextView. inflate inflates the layout detached, adds it to the
 * parent only on request, and passes it to bind. bind searches eight ids in field order and builds
 * the binding through the private constructor only when every one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class DialogCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBreadcrumb;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvCountdownTimer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final LinearLayout llNoDoctor;

  @NonNull
  public final AppCompatTextView customReApplyBtn;

  private DialogCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBreadcrumb, @NonNull ImageView ivCloseDialog, @NonNull LinearLayout llCountDown, @NonNull TextView tvCountdownTimer, @NonNull ProgressBar progressBar, @NonNull TextView tvNotificationMessage, @NonNull LinearLayout llNoDoctor, @NonNull AppCompatTextView customReApplyBtn) {
    this.rootView = rootView;
    this.tvBreadcrumb = tvBreadcrumb;
    this.ivCloseDialog = ivCloseDialog;
    this.llCountDown = llCountDown;
    this.tvCountdownTimer = tvCountdownTimer;
    this.progressBar = progressBar;
    this.tvNotificationMessage = tvNotificationMessage;
    this.llNoDoctor = llNoDoctor;
    this.customReApplyBtn = customReApplyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups run top to bottom and stop at the first null. Example: with progressBar and
    // customReApplyBtn both absent, five ids are searched, the break happens at progressBar, and
    // only that name is reported.
    missingId: {
      id = R.id.tvBreadcrumb;
      TextView tvBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (tvBreadcrumb == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountdownTimer;
      TextView tvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      // llNoDoctor is searched only after every view above it is found, so its absence is reported
      // only when those are present.
      id = R.id.llNoDoctor;
      LinearLayout llNoDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llNoDoctor == null) {
        break missingId;
      }

      id = R.id.customReApplyBtn;
      AppCompatTextView customReApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (customReApplyBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogCountdownBinding((LinearLayout) rootView, tvBreadcrumb, ivCloseDialog, llCountDown, tvCountdownTimer, progressBar, tvNotificationMessage, llNoDoctor, customReApplyBtn);
    }
    // getResourceName returns the package:type/entry form, giving the full id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
