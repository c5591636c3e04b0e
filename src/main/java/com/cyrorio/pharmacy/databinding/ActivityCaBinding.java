/*
 * Binds the fourteen views of a status screen. It has rows for real name, sign, sign free, sign
 * authorization and physician agreement, each with its status text, plus a sign arrow and a sign
 * picture container with its image. inflate builds the layout and hands the root to bind, which is
 * the only path that calls the private constructor. bind looks up the views in a fixed order and
 * constructs the binding only when all fourteen are found. Otherwise it throws
 * NullPointerException naming the first missing id. Because the fields are final and filled once,
 * callers can keep the binding and update the status texts or the picture through it without
 * further lookups.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityCaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relRealName;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvRealNameStatus;

  @NonNull
  public final RelativeLayout relSign;

  @NonNull
  public final TextView tvSignStatus;

  @NonNull
  public final ImageView ivSignArrow;

  @NonNull
  public final LinearLayout linSignPic;

  @NonNull
  public final ImageView ivSignPic;

  @NonNull
  public final RelativeLayout relSignFree;

  @NonNull
  public final TextView tvSignFreeStatus;

  @NonNull
  public final RelativeLayout relSignAuthorization;

  @NonNull
  public final TextView tvSignAuthorizationStatus;

  @NonNull
  public final RelativeLayout relPhysicianAgreement;

  @NonNull
  public final TextView tvPhysicianAgreementStatus;

  /**
   * Private, so the fourteen arguments are always the views that bind checked.
   */
  private ActivityCaBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relRealName, @NonNull TextView tvRealName, @NonNull TextView tvRealNameStatus, @NonNull RelativeLayout relSign, @NonNull TextView tvSignStatus, @NonNull ImageView ivSignArrow, @NonNull LinearLayout linSignPic, @NonNull ImageView ivSignPic, @NonNull RelativeLayout relSignFree, @NonNull TextView tvSignFreeStatus, @NonNull RelativeLayout relSignAuthorization, @NonNull TextView tvSignAuthorizationStatus, @NonNull RelativeLayout relPhysicianAgreement, @NonNull TextView tvPhysicianAgreementStatus) {
    this.rootView = rootView;
    this.relRealName = relRealName;
    this.tvRealName = tvRealName;
    this.tvRealNameStatus = tvRealNameStatus;
    this.relSign = relSign;
    this.tvSignStatus = tvSignStatus;
    this.ivSignArrow = ivSignArrow;
    this.linSignPic = linSignPic;
    this.ivSignPic = ivSignPic;
    this.relSignFree = relSignFree;
    this.tvSignFreeStatus = tvSignFreeStatus;
    this.relSignAuthorization = relSignAuthorization;
    this.tvSignAuthorizationStatus = tvSignAuthorizationStatus;
    this.relPhysicianAgreement = relPhysicianAgreement;
    this.tvPhysicianAgreementStatus = tvPhysicianAgreementStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not reach the inflater; parent is used there only for layout params. The
    // separate addView needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.activity_ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The labeled block gives all fourteen lookups one exit. For example, if relSignFree is
    // missing, the break fires with id set to R.id.relSignFree, the last five lookups are skipped,
    // and the message names relSignFree.
    missingId: {
      id = R.id.relRealName;
      RelativeLayout relRealName = ViewBindings.findChildViewById(rootView, id);
      if (relRealName == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tvRealNameStatus;
      TextView tvRealNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameStatus == null) {
        break missingId;
      }

      id = R.id.relSign;
      RelativeLayout relSign = ViewBindings.findChildViewById(rootView, id);
      if (relSign == null) {
        break missingId;
      }

      id = R.id.tvSignStatus;
      TextView tvSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignStatus == null) {
        break missingId;
      }

      id = R.id.ivSignArrow;
      ImageView ivSignArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSignArrow == null) {
        break missingId;
      }

      // Each lookup's declared type must match the view in the layout. Here a LinearLayout is
      // expected, and a mismatch throws ClassCastException at this assignment, not the
      // missing-view exception.
      id = R.id.linSignPic;
      LinearLayout linSignPic = ViewBindings.findChildViewById(rootView, id);
      if (linSignPic == null) {
        break missingId;
      }

      id = R.id.ivSignPic;
      ImageView ivSignPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPic == null) {
        break missingId;
      }

      id = R.id.relSignFree;
      RelativeLayout relSignFree = ViewBindings.findChildViewById(rootView, id);
      if (relSignFree == null) {
        break missingId;
      }

      id = R.id.tvSignFreeStatus;
      TextView tvSignFreeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignFreeStatus == null) {
        break missingId;
      }

      id = R.id.relSignAuthorization;
      RelativeLayout relSignAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (relSignAuthorization == null) {
        break missingId;
      }

      id = R.id.tvSignAuthorizationStatus;
      TextView tvSignAuthorizationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignAuthorizationStatus == null) {
        break missingId;
      }

      id = R.id.relPhysicianAgreement;
      RelativeLayout relPhysicianAgreement = ViewBindings.findChildViewById(rootView, id);
      if (relPhysicianAgreement == null) {
        break missingId;
      }

      id = R.id.tvPhysicianAgreementStatus;
      TextView tvPhysicianAgreementStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicianAgreementStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast then requires the root
      // to be a LinearLayout, or it throws ClassCastException.
      return new ActivityCaBinding((LinearLayout) rootView, relRealName, tvRealName, tvRealNameStatus, relSign, tvSignStatus, ivSignArrow, linSignPic, ivSignPic, relSignFree, tvSignFreeStatus, relSignAuthorization, tvSignAuthorizationStatus, relPhysicianAgreement, tvPhysicianAgreementStatus);
    }
    // getResourceName maps the int id to its full resource name, so the error reads as the view's
    // id and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
