/*
 * Gives typed access to the thirty child views of the activity_chronic_edit layout, most of them
 * EditText inputs, plus RecyclerViews, ImageViews, a LinearLayout, a plain View and TextViews. The
 * two inflate overloads inflate the layout and pass its root to bind, which can also be called
 * directly on an existing tree. bind resolves every id in a fixed order and returns a binding only
 * when all thirty are found. Otherwise it throws with the name of the first missing id, and the
 * root must be a ScrollView.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

/**
 * All fields are public and final, so callers reach the inputs directly through these references,
 * but none of them can be swapped for another view after construction.
 */
public final class ActivityChronicEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final RecyclerView rlvChronicTags;

  @NonNull
  public final TextView tvAddChronicTags;

  @NonNull
  public final EditText etFamilyHistory;

  @NonNull
  public final RecyclerView rlvChronicShxgTags;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final EditText etWaist;

  /**
   * etSystolic through etRandomGlucose bind to the et_* ids, while the similarly named etCheck*
   * fields further down bind to separate et_check_* ids, so the two sets are distinct views and
   * must not be swapped.
   */
  @NonNull
  public final EditText etSystolic;

  @NonNull
  public final EditText etDiastolic;

  @NonNull
  public final EditText etHeart;

  @NonNull
  public final EditText etFastingGlucose;

  @NonNull
  public final EditText etPostprandialGlucose;

  @NonNull
  public final EditText etRandomGlucose;

  /**
   * Typed as plain View, so the layout may put any view class under view_check_tips without
   * breaking the assignment in bind.
   */
  @NonNull
  public final View viewCheckTips;

  @NonNull
  public final EditText etCheckSystolic;

  @NonNull
  public final EditText etCheckDiastolic;

  @NonNull
  public final EditText etCheckHeart;

  @NonNull
  public final EditText etCheckFastingGlucose;

  @NonNull
  public final EditText etCheckPostprandialGlucose;

  @NonNull
  public final EditText etCheckRandomGlucose;

  @NonNull
  public final EditText etBloodLipid;

  /**
   * Typed as LinearLayout, so the view under ll_ecg_upload must be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout llEcgUpload;

  @NonNull
  public final ImageView ivXdtAdd;

  @NonNull
  public final TextView tvXdtAdd;

  @NonNull
  public final ImageView ivXdtPic;

  /**
   * The view under btn_save_archive must be a TextView or subclass for bind to succeed.
   */
  @NonNull
  public final TextView btnSaveArchive;

  /**
   * Private, so every instance comes from bind with all thirty references already checked
   * non-null, and the arguments are stored as given.
   */
  private ActivityChronicEditBinding(@NonNull ScrollView rootView, @NonNull TextView tvName, @NonNull TextView tvGender, @NonNull EditText edtPhone, @NonNull TextView tvIdCard, @NonNull RecyclerView rlvChronicTags, @NonNull TextView tvAddChronicTags, @NonNull EditText etFamilyHistory, @NonNull RecyclerView rlvChronicShxgTags, @NonNull EditText etHeight, @NonNull EditText etWeight, @NonNull EditText etWaist, @NonNull EditText etSystolic, @NonNull EditText etDiastolic, @NonNull EditText etHeart, @NonNull EditText etFastingGlucose, @NonNull EditText etPostprandialGlucose, @NonNull EditText etRandomGlucose, @NonNull View viewCheckTips, @NonNull EditText etCheckSystolic, @NonNull EditText etCheckDiastolic, @NonNull EditText etCheckHeart, @NonNull EditText etCheckFastingGlucose, @NonNull EditText etCheckPostprandialGlucose, @NonNull EditText etCheckRandomGlucose, @NonNull EditText etBloodLipid, @NonNull LinearLayout llEcgUpload, @NonNull ImageView ivXdtAdd, @NonNull TextView tvXdtAdd, @NonNull ImageView ivXdtPic, @NonNull TextView btnSaveArchive) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvGender = tvGender;
    this.edtPhone = edtPhone;
    this.tvIdCard = tvIdCard;
    this.rlvChronicTags = rlvChronicTags;
    this.tvAddChronicTags = tvAddChronicTags;
    this.etFamilyHistory = etFamilyHistory;
    this.rlvChronicShxgTags = rlvChronicShxgTags;
    this.etHeight = etHeight;
    this.etWeight = etWeight;
    this.etWaist = etWaist;
    this.etSystolic = etSystolic;
    this.etDiastolic = etDiastolic;
    this.etHeart = etHeart;
    this.etFastingGlucose = etFastingGlucose;
    this.etPostprandialGlucose = etPostprandialGlucose;
    this.etRandomGlucose = etRandomGlucose;
    this.viewCheckTips = viewCheckTips;
    this.etCheckSystolic = etCheckSystolic;
    this.etCheckDiastolic = etCheckDiastolic;
    this.etCheckHeart = etCheckHeart;
    this.etCheckFastingGlucose = etCheckFastingGlucose;
    this.etCheckPostprandialGlucose = etCheckPostprandialGlucose;
    this.etCheckRandomGlucose = etCheckRandomGlucose;
    this.etBloodLipid = etBloodLipid;
    this.llEcgUpload = llEcgUpload;
    this.ivXdtAdd = ivXdtAdd;
    this.tvXdtAdd = tvXdtAdd;
    this.ivXdtPic = ivXdtPic;
    this.btnSaveArchive = btnSaveArchive;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronicEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChronicEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not parent. parent is passed
    // only so layout params can be derived, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_chronic_edit, parent, false);
    // When this is true, parent must be non-null, since addView is called on it. The root is
    // attached before bind runs, so a missing view throws with the root already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChronicEditBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Every failed lookup breaks out of this block with id still naming the view that was not
    // found, skipping the return inside.
    missingId: {
      // This id is camelCase (tvName) while most others here are snake_case, and lookups use the
      // R.id constants exactly as declared in the layout.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      // R.id.rlv_chronic_tags is the same constant the detail layout uses, but the lookup is
      // confined to this rootView's tree, so each layout yields its own view.
      id = R.id.rlv_chronic_tags;
      RecyclerView rlvChronicTags = ViewBindings.findChildViewById(rootView, id);
      if (rlvChronicTags == null) {
        break missingId;
      }

      id = R.id.tv_add_chronic_tags;
      TextView tvAddChronicTags = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChronicTags == null) {
        break missingId;
      }

      id = R.id.et_family_history;
      EditText etFamilyHistory = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyHistory == null) {
        break missingId;
      }

      id = R.id.rlv_chronic_shxg_tags;
      RecyclerView rlvChronicShxgTags = ViewBindings.findChildViewById(rootView, id);
      if (rlvChronicShxgTags == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.et_waist;
      EditText etWaist = ViewBindings.findChildViewById(rootView, id);
      if (etWaist == null) {
        break missingId;
      }

      id = R.id.et_systolic;
      EditText etSystolic = ViewBindings.findChildViewById(rootView, id);
      if (etSystolic == null) {
        break missingId;
      }

      id = R.id.et_diastolic;
      EditText etDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (etDiastolic == null) {
        break missingId;
      }

      id = R.id.et_heart;
      EditText etHeart = ViewBindings.findChildViewById(rootView, id);
      if (etHeart == null) {
        break missingId;
      }

      id = R.id.et_fasting_glucose;
      EditText etFastingGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etFastingGlucose == null) {
        break missingId;
      }

      id = R.id.et_postprandial_glucose;
      EditText etPostprandialGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etPostprandialGlucose == null) {
        break missingId;
      }

      // If et_random_glucose is missing, the block breaks here and the message names it, even when
      // later ids such as et_check_systolic are missing too.
      id = R.id.et_random_glucose;
      EditText etRandomGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etRandomGlucose == null) {
        break missingId;
      }

      id = R.id.view_check_tips;
      View viewCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckTips == null) {
        break missingId;
      }

      id = R.id.et_check_systolic;
      EditText etCheckSystolic = ViewBindings.findChildViewById(rootView, id);
      if (etCheckSystolic == null) {
        break missingId;
      }

      id = R.id.et_check_diastolic;
      EditText etCheckDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (etCheckDiastolic == null) {
        break missingId;
      }

      id = R.id.et_check_heart;
      EditText etCheckHeart = ViewBindings.findChildViewById(rootView, id);
      if (etCheckHeart == null) {
        break missingId;
      }

      id = R.id.et_check_fasting_glucose;
      EditText etCheckFastingGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etCheckFastingGlucose == null) {
        break missingId;
      }

      id = R.id.et_check_postprandial_glucose;
      EditText etCheckPostprandialGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etCheckPostprandialGlucose == null) {
        break missingId;
      }

      id = R.id.et_check_random_glucose;
      EditText etCheckRandomGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etCheckRandomGlucose == null) {
        break missingId;
      }

      id = R.id.et_blood_lipid;
      EditText etBloodLipid = ViewBindings.findChildViewById(rootView, id);
      if (etBloodLipid == null) {
        break missingId;
      }

      id = R.id.ll_ecg_upload;
      LinearLayout llEcgUpload = ViewBindings.findChildViewById(rootView, id);
      if (llEcgUpload == null) {
        break missingId;
      }

      id = R.id.iv_xdt_add;
      ImageView ivXdtAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivXdtAdd == null) {
        break missingId;
      }

      id = R.id.tv_xdt_add;
      TextView tvXdtAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvXdtAdd == null) {
        break missingId;
      }

      id = R.id.iv_xdt_pic;
      ImageView ivXdtPic = ViewBindings.findChildViewById(rootView, id);
      if (ivXdtPic == null) {
        break missingId;
      }

      id = R.id.btn_save_archive;
      TextView btnSaveArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveArchive == null) {
        break missingId;
      }

      // The root cast needs a ScrollView, so a different root type throws ClassCastException here
      // even after all thirty lookups succeeded.
      return new ActivityChronicEditBinding((ScrollView) rootView, tvName, tvGender, edtPhone, tvIdCard, rlvChronicTags, tvAddChronicTags, etFamilyHistory, rlvChronicShxgTags, etHeight, etWeight, etWaist, etSystolic, etDiastolic, etHeart, etFastingGlucose, etPostprandialGlucose, etRandomGlucose, viewCheckTips, etCheckSystolic, etCheckDiastolic, etCheckHeart, etCheckFastingGlucose, etCheckPostprandialGlucose, etCheckRandomGlucose, etBloodLipid, llEcgUpload, ivXdtAdd, tvXdtAdd, ivXdtPic, btnSaveArchive);
    }
    // getResourceName turns the integer id into package:type/entry form for the message. Out of
    // thirty lookups, only the first missing one in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops a partly bound instance from escaping, which keeps every NonNull field
    // truthful.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
