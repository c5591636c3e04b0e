/*
 * Binds the fragment_mine layout: a ConstraintLayout root with 32 required children, plus two
 * included layouts exposed as their own binding objects. The children include text views,
 * LinearLayouts, RecyclerViews and thirteen RelativeLayout rows. The inflate overloads inflate
 * unattached, optionally add the root to the parent, then call bind. bind fetches every child by
 * id in field order, wraps the two included layouts with their own bind methods, and passes
 * everything to the private constructor. The first id not found stops the search and becomes the
 * NullPointerException message, so a layout missing several views reports only one.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView tvRealName;

  @NonNull
  public final TextView tvPharmacyName;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final TextView tvTodayNum;

  @NonNull
  public final TextView tvMonthNum;

  @NonNull
  public final TextView tvAllNum;

  /**
   * linActive, tvActive and viewActive mirror linUnActive, tvUnActive and viewUnActive type for
   * type, and bind fetches all six separately.
   */
  @NonNull
  public final LinearLayout linActive;

  @NonNull
  public final TextView tvActive;

  /**
   * Typed as plain View because bind fetches it as View, so only View methods are available
   * without a cast; the same holds for viewUnActive.
   */
  @NonNull
  public final View viewActive;

  @NonNull
  public final LinearLayout linUnActive;

  @NonNull
  public final TextView tvUnActive;

  @NonNull
  public final View viewUnActive;

  @NonNull
  public final RecyclerView rvActive;

  /**
   * Holds the binding of the included layout with id rvActiveOne, not the view itself; that
   * layout's views are reached through this object's fields.
   */
  @NonNull
  public final ItemPackageCardActiveOneBinding rvActiveOne;

  @NonNull
  public final RecyclerView rvUnActive;

  /**
   * Same shape as rvActiveOne, built from the rvUnActiveOne include with
   * ItemPackageCardUnactiveOneBinding.
   */
  @NonNull
  public final ItemPackageCardUnactiveOneBinding rvUnActiveOne;

  /**
   * linNoDataActive and linNoDataUnActive are required like every other view here, so both must
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout linNoDataActive;

  @NonNull
  public final LinearLayout linNoDataUnActive;

  @NonNull
  public final RelativeLayout relPrescription;

  @NonNull
  public final RelativeLayout relSign;

  @NonNull
  public final RelativeLayout relMedicineList;

  @NonNull
  public final RelativeLayout relQRCode;

  @NonNull
  public final RelativeLayout relForeignPrescription;

  @NonNull
  public final RelativeLayout relMineVisitQRCode;

  @NonNull
  public final RelativeLayout relPharmacist;

  @NonNull
  public final RelativeLayout relChronicManager;

  @NonNull
  public final RelativeLayout relSpecialMedicineRegistration;

  @NonNull
  public final RelativeLayout relQa;

  @NonNull
  public final RelativeLayout relAgreement;

  @NonNull
  public final RelativeLayout relContact;

  @NonNull
  public final RelativeLayout relSet;

  /**
   * Private, so bind is the only way to build an instance. The arguments must follow this exact
   * order, because many share a type and a swapped pair would still compile.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView tvRealName, @NonNull TextView tvPharmacyName, @NonNull TextView tvJobTitle, @NonNull TextView tvTodayNum, @NonNull TextView tvMonthNum, @NonNull TextView tvAllNum, @NonNull LinearLayout linActive, @NonNull TextView tvActive, @NonNull View viewActive, @NonNull LinearLayout linUnActive, @NonNull TextView tvUnActive, @NonNull View viewUnActive, @NonNull RecyclerView rvActive, @NonNull ItemPackageCardActiveOneBinding rvActiveOne, @NonNull RecyclerView rvUnActive, @NonNull ItemPackageCardUnactiveOneBinding rvUnActiveOne, @NonNull LinearLayout linNoDataActive, @NonNull LinearLayout linNoDataUnActive, @NonNull RelativeLayout relPrescription, @NonNull RelativeLayout relSign, @NonNull RelativeLayout relMedicineList, @NonNull RelativeLayout relQRCode, @NonNull RelativeLayout relForeignPrescription, @NonNull RelativeLayout relMineVisitQRCode, @NonNull RelativeLayout relPharmacist, @NonNull RelativeLayout relChronicManager, @NonNull RelativeLayout relSpecialMedicineRegistration, @NonNull RelativeLayout relQa, @NonNull RelativeLayout relAgreement, @NonNull RelativeLayout relContact, @NonNull RelativeLayout relSet) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvRealName = tvRealName;
    this.tvPharmacyName = tvPharmacyName;
    this.tvJobTitle = tvJobTitle;
    this.tvTodayNum = tvTodayNum;
    this.tvMonthNum = tvMonthNum;
    this.tvAllNum = tvAllNum;
    this.linActive = linActive;
    this.tvActive = tvActive;
    this.viewActive = viewActive;
    this.linUnActive = linUnActive;
    this.tvUnActive = tvUnActive;
    this.viewUnActive = viewUnActive;
    this.rvActive = rvActive;
    this.rvActiveOne = rvActiveOne;
    this.rvUnActive = rvUnActive;
    this.rvUnActiveOne = rvUnActiveOne;
    this.linNoDataActive = linNoDataActive;
    this.linNoDataUnActive = linNoDataUnActive;
    this.relPrescription = relPrescription;
    this.relSign = relSign;
    this.relMedicineList = relMedicineList;
    this.relQRCode = relQRCode;
    this.relForeignPrescription = relForeignPrescription;
    this.relMineVisitQRCode = relMineVisitQRCode;
    this.relPharmacist = relPharmacist;
    this.relChronicManager = relChronicManager;
    this.relSpecialMedicineRegistration = relSpecialMedicineRegistration;
    this.relQa = relQa;
    this.relAgreement = relAgreement;
    this.relContact = relContact;
    this.relSet = relSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result stands alone until a caller adds
    // the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the fragment_mine root itself; the manual addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Breaking out of this labelled block jumps to the throw with id still set to the view just
    // missed; returning from inside skips the throw.
    missingId: {
      id = R.id.imageView;
      // Example: if imageView and relSet were both absent, the search ends here and the message
      // names imageView only.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      AppCompatTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tvPharmacyName;
      TextView tvPharmacyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayNum;
      TextView tvTodayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayNum == null) {
        break missingId;
      }

      id = R.id.tvMonthNum;
      TextView tvMonthNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthNum == null) {
        break missingId;
      }

      id = R.id.tvAllNum;
      TextView tvAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNum == null) {
        break missingId;
      }

      id = R.id.linActive;
      LinearLayout linActive = ViewBindings.findChildViewById(rootView, id);
      if (linActive == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.viewActive;
      View viewActive = ViewBindings.findChildViewById(rootView, id);
      if (viewActive == null) {
        break missingId;
      }

      id = R.id.linUnActive;
      LinearLayout linUnActive = ViewBindings.findChildViewById(rootView, id);
      if (linUnActive == null) {
        break missingId;
      }

      id = R.id.tvUnActive;
      TextView tvUnActive = ViewBindings.findChildViewById(rootView, id);
      if (tvUnActive == null) {
        break missingId;
      }

      id = R.id.viewUnActive;
      View viewUnActive = ViewBindings.findChildViewById(rootView, id);
      if (viewUnActive == null) {
        break missingId;
      }

      id = R.id.rvActive;
      RecyclerView rvActive = ViewBindings.findChildViewById(rootView, id);
      if (rvActive == null) {
        break missingId;
      }

      id = R.id.rvActiveOne;
      // The included layout's root is fetched as a plain View and must exist before its own
      // binding is built below.
      View rvActiveOne = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveOne == null) {
        break missingId;
      }
      // ItemPackageCardActiveOneBinding.bind does the lookups inside the included layout. Whatever
      // it does on a missing inner view happens here, before the remaining outer ids are checked.
      ItemPackageCardActiveOneBinding binding_rvActiveOne = ItemPackageCardActiveOneBinding.bind(rvActiveOne);

      id = R.id.rvUnActive;
      RecyclerView rvUnActive = ViewBindings.findChildViewById(rootView, id);
      if (rvUnActive == null) {
        break missingId;
      }

      id = R.id.rvUnActiveOne;
      View rvUnActiveOne = ViewBindings.findChildViewById(rootView, id);
      if (rvUnActiveOne == null) {
        break missingId;
      }
      // Built in the same way as binding_rvActiveOne; a later missing id still throws and discards
      // both nested bindings.
      ItemPackageCardUnactiveOneBinding binding_rvUnActiveOne = ItemPackageCardUnactiveOneBinding.bind(rvUnActiveOne);

      id = R.id.linNoDataActive;
      LinearLayout linNoDataActive = ViewBindings.findChildViewById(rootView, id);
      if (linNoDataActive == null) {
        break missingId;
      }

      id = R.id.linNoDataUnActive;
      LinearLayout linNoDataUnActive = ViewBindings.findChildViewById(rootView, id);
      if (linNoDataUnActive == null) {
        break missingId;
      }

      // The thirteen RelativeLayout rows from here to relSet are all required, so removing any row
      // from the XML makes bind throw.
      id = R.id.relPrescription;
      RelativeLayout relPrescription = ViewBindings.findChildViewById(rootView, id);
      if (relPrescription == null) {
        break missingId;
      }

      id = R.id.relSign;
      RelativeLayout relSign = ViewBindings.findChildViewById(rootView, id);
      if (relSign == null) {
        break missingId;
      }

      id = R.id.relMedicineList;
      RelativeLayout relMedicineList = ViewBindings.findChildViewById(rootView, id);
      if (relMedicineList == null) {
        break missingId;
      }

      id = R.id.relQRCode;
      RelativeLayout relQRCode = ViewBindings.findChildViewById(rootView, id);
      if (relQRCode == null) {
        break missingId;
      }

      id = R.id.relForeignPrescription;
      RelativeLayout relForeignPrescription = ViewBindings.findChildViewById(rootView, id);
      if (relForeignPrescription == null) {
        break missingId;
      }

      id = R.id.relMineVisitQRCode;
      RelativeLayout relMineVisitQRCode = ViewBindings.findChildViewById(rootView, id);
      if (relMineVisitQRCode == null) {
        break missingId;
      }

      id = R.id.relPharmacist;
      RelativeLayout relPharmacist = ViewBindings.findChildViewById(rootView, id);
      if (relPharmacist == null) {
        break missingId;
      }

      id = R.id.relChronicManager;
      RelativeLayout relChronicManager = ViewBindings.findChildViewById(rootView, id);
      if (relChronicManager == null) {
        break missingId;
      }

      id = R.id.relSpecialMedicineRegistration;
      RelativeLayout relSpecialMedicineRegistration = ViewBindings.findChildViewById(rootView, id);
      if (relSpecialMedicineRegistration == null) {
        break missingId;
      }

      id = R.id.relQa;
      RelativeLayout relQa = ViewBindings.findChildViewById(rootView, id);
      if (relQa == null) {
        break missingId;
      }

      id = R.id.relAgreement;
      RelativeLayout relAgreement = ViewBindings.findChildViewById(rootView, id);
      if (relAgreement == null) {
        break missingId;
      }

      id = R.id.relContact;
      RelativeLayout relContact = ViewBindings.findChildViewById(rootView, id);
      if (relContact == null) {
        break missingId;
      }

      id = R.id.relSet;
      RelativeLayout relSet = ViewBindings.findChildViewById(rootView, id);
      if (relSet == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. For rvActiveOne and rvUnActiveOne,
      // the nested bindings go to the constructor, not their root views.
      return new FragmentMineBinding((ConstraintLayout) rootView, imageView, tvRealName, tvPharmacyName, tvJobTitle, tvTodayNum, tvMonthNum, tvAllNum, linActive, tvActive, viewActive, linUnActive, tvUnActive, viewUnActive, rvActive, binding_rvActiveOne, rvUnActive, binding_rvUnActiveOne, linNoDataActive, linNoDataUnActive, relPrescription, relSign, relMedicineList, relQRCode, relForeignPrescription, relMineVisitQRCode, relPharmacist, relChronicManager, relSpecialMedicineRegistration, relQa, relAgreement, relContact, relSet);
    }
    // getResourceName turns the int id left by the failed lookup into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as an inflation error, so catching
    // InflateException will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
