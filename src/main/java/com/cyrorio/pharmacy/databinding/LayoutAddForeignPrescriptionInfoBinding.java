/*
 * Wraps the layout_add_foreign_prescription_info layout in a binding holding two
 * CustomHintEditText inputs, two RadioButtons and a RadioGroup under a LinearLayout root. inflate
 * creates the tree and calls bind. bind looks up the five views by id and either returns a binding
 * with all of them or throws a NullPointerException naming the first one absent. A public
 * constructor also accepts the views directly.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.base.view.CustomHintEditText;

public final class LayoutAddForeignPrescriptionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CustomHintEditText is a class of this project. The lookup casts to it, so the layout must
   * declare that class or a subclass under editAge, and the same holds for editName.
   */
  @NonNull
  public final CustomHintEditText editAge;

  @NonNull
  public final CustomHintEditText editName;

  @NonNull
  public final RadioButton radioBtnMen;

  @NonNull
  public final RadioButton radioBtnWoMen;

  /**
   * bind looks up the group and both buttons independently. Nothing here checks that the buttons
   * sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupSex;

  /**
   * editAge comes before editName, and both have the same type, so passing them in the wrong order
   * compiles but swaps the fields; the two RadioButtons carry the same risk.
   */
  public LayoutAddForeignPrescriptionInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomHintEditText editAge, @NonNull CustomHintEditText editName, @NonNull RadioButton radioBtnMen, @NonNull RadioButton radioBtnWoMen, @NonNull RadioGroup radioGroupSex) {
    this.rootView = rootView;
    this.editAge = editAge;
    this.editName = editName;
    this.radioBtnMen = radioBtnMen;
    this.radioBtnWoMen = radioBtnWoMen;
    this.radioGroupSex = radioGroupSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddForeignPrescriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static LayoutAddForeignPrescriptionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_foreign_prescription_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddForeignPrescriptionInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups go editAge, editName, radioBtnMen, radioBtnWoMen, radioGroupSex. With the group and
    // radioBtnMen both absent, radioBtnMen is reported because it is checked first.
    missingId: {
      id = R.id.editAge;
      CustomHintEditText editAge = ViewBindings.findChildViewById(rootView, id);
      if (editAge == null) {
        break missingId;
      }

      id = R.id.editName;
      CustomHintEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.radioBtnMen;
      RadioButton radioBtnMen = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMen == null) {
        break missingId;
      }

      id = R.id.radioBtnWoMen;
      RadioButton radioBtnWoMen = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWoMen == null) {
        break missingId;
      }

      id = R.id.radioGroupSex;
      RadioGroup radioGroupSex = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSex == null) {
        break missingId;
      }

      return new LayoutAddForeignPrescriptionInfoBinding((LinearLayout) rootView, editAge, editName, radioBtnMen, radioBtnWoMen, radioGroupSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
