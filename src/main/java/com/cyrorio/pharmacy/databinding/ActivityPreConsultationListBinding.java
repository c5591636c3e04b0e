/*
 * Gives typed access to four views of the activity_pre_consultation_list layout: an EditText, a
 * RecyclerView, a RelativeLayout and a SmartRefreshLayout. bind resolves them by id under the
 * given root and builds the binding only when all four exist. Otherwise it throws
 * NullPointerException with the first missing id's resource name. The inflate overloads create the
 * tree and delegate to bind.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPreConsultationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchPre;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relNoData;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private; bind is its only caller and passes only views that passed their null checks.
   */
  private ActivityPreConsultationListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchPre, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relNoData, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.etSearchPre = etSearchPre;
    this.recyclerView = recyclerView;
    this.relNoData = relNoData;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreConsultationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreConsultationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // searches.
    View root = inflater.inflate(R.layout.activity_pre_consultation_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreConsultationListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // The lookups run in field order. If relNoData is missing, etSearchPre and recyclerView were
    // already found, the block exits with id set to R.id.relNoData, and smartRefreshLayout is not
    // searched.
    missingId: {
      // The id et_search_pre maps to the field etSearchPre.
      id = R.id.et_search_pre;
      EditText etSearchPre = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPre == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relNoData;
      RelativeLayout relNoData = ViewBindings.findChildViewById(rootView, id);
      if (relNoData == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout for this cast.
      return new ActivityPreConsultationListBinding((LinearLayout) rootView, etSearchPre, recyclerView, relNoData, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
