/*
 * Gives typed access to the views of the activity_chronic_detail layout. Either inflate overload
 * inflates that layout and hands its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up fourteen child views by id in a fixed order and builds the binding only
 * when all of them are present. Otherwise it throws, naming the first missing id, and the root
 * itself must be a ScrollView.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

/**
 * Each reference is final and set once, so an instance always points at the tree it was bound
 * from, and a fresh tree needs a fresh bind call.
 */
public final class ActivityChronicDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientBasicInfo;

  @NonNull
  public final TextView tvArchiveId;

  @NonNull
  public final TextView tvArchiveTime;

  @NonNull
  public final RecyclerView rlvChronicTags;

  @NonNull
  public final TextView tvFamilyHistory;

  @NonNull
  public final RecyclerView rlvChronicShxgTags;

  @NonNull
  public final RecyclerView rlvHealthData;

  @NonNull
  public final TextView tvExpandHealthData;

  @NonNull
  public final RecyclerView rlvCheckResult;

  @NonNull
  public final TextView tvExpandCheckResult;

  @NonNull
  public final RecyclerView rlvMedicationInfo;

  @NonNull
  public final TextView tvExpandMedicationInfo;

  /**
   * Typed as TextView, so whatever sits under btn_edit_archive must be a TextView or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnEditArchive;

  /**
   * Private, so bind, after checking every lookup, is the only path to an instance.
   */
  private ActivityChronicDetailBinding(@NonNull ScrollView rootView, @NonNull TextView tvPatientName, @NonNull TextView tvPatientBasicInfo, @NonNull TextView tvArchiveId, @NonNull TextView tvArchiveTime, @NonNull RecyclerView rlvChronicTags, @NonNull TextView tvFamilyHistory, @NonNull RecyclerView rlvChronicShxgTags, @NonNull RecyclerView rlvHealthData, @NonNull TextView tvExpandHealthData, @NonNull RecyclerView rlvCheckResult, @NonNull TextView tvExpandCheckResult, @NonNull RecyclerView rlvMedicationInfo, @NonNull TextView tvExpandMedicationInfo, @NonNull TextView btnEditArchive) {
    this.rootView = rootView;
    this.tvPatientName = tvPatientName;
    this.tvPatientBasicInfo = tvPatientBasicInfo;
    this.tvArchiveId = tvArchiveId;
    this.tvArchiveTime = tvArchiveTime;
    this.rlvChronicTags = rlvChronicTags;
    this.tvFamilyHistory = tvFamilyHistory;
    this.rlvChronicShxgTags = rlvChronicShxgTags;
    this.rlvHealthData = rlvHealthData;
    this.tvExpandHealthData = tvExpandHealthData;
    this.rlvCheckResult = rlvCheckResult;
    this.tvExpandCheckResult = tvExpandCheckResult;
    this.rlvMedicationInfo = rlvMedicationInfo;
    this.tvExpandMedicationInfo = tvExpandMedicationInfo;
    this.btnEditArchive = btnEditArchive;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChronicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: parent only supplies layout params, and attaching is done by
    // addView below so that bind receives the layout's root rather than the parent the inflater
    // would return.
    View root = inflater.inflate(R.layout.activity_chronic_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChronicDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id, and only a
    // full set of views reaches the return inside.
    missingId: {
      // Order decides the message: if both tv_archive_id and btn_edit_archive are absent, the
      // block breaks at tv_archive_id and only that id is reported.
      id = R.id.tv_patient_name;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_patient_basic_info;
      TextView tvPatientBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientBasicInfo == null) {
        break missingId;
      }

      id = R.id.tv_archive_id;
      TextView tvArchiveId = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveId == null) {
        break missingId;
      }

      id = R.id.tv_archive_time;
      TextView tvArchiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveTime == null) {
        break missingId;
      }

      id = R.id.rlv_chronic_tags;
      RecyclerView rlvChronicTags = ViewBindings.findChildViewById(rootView, id);
      if (rlvChronicTags == null) {
        break missingId;
      }

      id = R.id.tv_family_history;
      TextView tvFamilyHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyHistory == null) {
        break missingId;
      }

      id = R.id.rlv_chronic_shxg_tags;
      RecyclerView rlvChronicShxgTags = ViewBindings.findChildViewById(rootView, id);
      if (rlvChronicShxgTags == null) {
        break missingId;
      }

      id = R.id.rlv_health_data;
      RecyclerView rlvHealthData = ViewBindings.findChildViewById(rootView, id);
      if (rlvHealthData == null) {
        break missingId;
      }

      id = R.id.tv_expand_health_data;
      TextView tvExpandHealthData = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandHealthData == null) {
        break missingId;
      }

      id = R.id.rlv_check_result;
      RecyclerView rlvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (rlvCheckResult == null) {
        break missingId;
      }

      id = R.id.tv_expand_check_result;
      TextView tvExpandCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCheckResult == null) {
        break missingId;
      }

      id = R.id.rlv_medication_info;
      RecyclerView rlvMedicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlvMedicationInfo == null) {
        break missingId;
      }

      id = R.id.tv_expand_medication_info;
      TextView tvExpandMedicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandMedicationInfo == null) {
        break missingId;
      }

      id = R.id.btn_edit_archive;
      TextView btnEditArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnEditArchive == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, so another root type throws
      // ClassCastException even when every child was found.
      return new ActivityChronicDetailBinding((ScrollView) rootView, tvPatientName, tvPatientBasicInfo, tvArchiveId, tvArchiveTime, rlvChronicTags, tvFamilyHistory, rlvChronicShxgTags, rlvHealthData, tvExpandHealthData, rlvCheckResult, tvExpandCheckResult, rlvMedicationInfo, tvExpandMedicationInfo, btnEditArchive);
    }
    // Resources.getResourceName gives the package:type/entry form, so the message names the id
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a binding with a null field from ever being returned, which is what lets
    // every field carry NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
