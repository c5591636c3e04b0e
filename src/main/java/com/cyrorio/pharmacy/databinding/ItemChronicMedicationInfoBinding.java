/*
 * Binds the item_chronic_medication_info layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up two RecyclerViews and a TextView by id. The constructor
 * is private and is called only from bind, so every binding holds views that were found and are
 * non-null.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ItemChronicMedicationInfoBinding implements ViewBinding {
  /**
   * The root the views were found under; getRoot returns this same object, and bind casts it, so
   * the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvChronicMedication;

  @NonNull
  public final RecyclerView rlvChronicTagsZd;

  @NonNull
  public final TextView tvTimeBuy;

  private ItemChronicMedicationInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvChronicMedication, @NonNull RecyclerView rlvChronicTagsZd, @NonNull TextView tvTimeBuy) {
    this.rootView = rootView;
    this.rlvChronicMedication = rlvChronicMedication;
    this.rlvChronicTagsZd = rlvChronicTagsZd;
    this.tvTimeBuy = tvTimeBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChronicMedicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChronicMedicationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params come from it, but attaching is always
    // left to the next step; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_chronic_medication_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChronicMedicationInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Each lookup sets id before it searches and breaks out on null, so the throw below names the
    // first required view that is missing. For example, if rlv_chronic_medication is found but
    // rlv_chronic_tags_zd is not, id still holds R.id.rlv_chronic_tags_zd when control leaves the
    // block.
    missingId: {
      id = R.id.rlv_chronic_medication;
      RecyclerView rlvChronicMedication = ViewBindings.findChildViewById(rootView, id);
      if (rlvChronicMedication == null) {
        break missingId;
      }

      id = R.id.rlv_chronic_tags_zd;
      RecyclerView rlvChronicTagsZd = ViewBindings.findChildViewById(rootView, id);
      if (rlvChronicTagsZd == null) {
        break missingId;
      }

      id = R.id.tv_time_buy;
      TextView tvTimeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBuy == null) {
        break missingId;
      }

      return new ItemChronicMedicationInfoBinding((LinearLayout) rootView, rlvChronicMedication, rlvChronicTagsZd, tvTimeBuy);
    }
    // getResourceName turns the int into its package:type/entry name, so the message is readable
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
