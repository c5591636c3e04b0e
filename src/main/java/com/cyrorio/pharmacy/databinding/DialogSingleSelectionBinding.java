/*
 * Binds the dialog_single_selection layout to typed references: a LinearLayout root holding a
 * title TextView and a RecyclerView of options. Both inflate overloads end in bind, which looks up
 * each child by id and throws a NullPointerException naming the first id it cannot find, so a
 * binding never holds a null view.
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

public final class DialogSingleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * Private, so every instance comes from bind, and only after both child views have been found.
   */
  private DialogSingleSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogTitle, @NonNull RecyclerView rvOptions) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.rvOptions = rvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without adding the view, so
    // root stays the layout's own top view for bind to use.
    View root = inflater.inflate(R.layout.dialog_single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSelectionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    missingId: {
      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      return new DialogSingleSelectionBinding((LinearLayout) rootView, tvDialogTitle, rvOptions);
    }
    // This line is reached only through a break, so id still holds the lookup that failed; for
    // example, if rv_options is missing, the message names rv_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
