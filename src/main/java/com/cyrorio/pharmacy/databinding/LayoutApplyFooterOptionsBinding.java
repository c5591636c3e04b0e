/*
 * Wraps the layout_apply_footer_options layout, a LinearLayout root with fifteen child views, in a
 * binding that exposes each as a public final field. The children are one CheckBox, two
 * ConstraintLayouts, two AppCompatImageViews, one LinearLayout, two AppCompatTextViews and seven
 * TextViews. inflate builds the tree from that layout and passes its root to bind. bind looks up
 * each child in a fixed order and constructs the binding only once all fifteen are found. The
 * first child that is missing stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class LayoutApplyFooterOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds only the reference; whether the box is checked is read from the CheckBox
   * itself. Nothing in this binding links its state to the other views.
   */
  @NonNull
  public final CheckBox cbAgreeProtocol;

  /**
   * Containers bound as single views, as clVideo is. Their children that have fields are found
   * from the root, not from these containers, so bind does not prove which container holds which
   * child.
   */
  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * The lookup assigns to AppCompatImageView, so the layout must provide that class or a subclass
   * under this id. The same holds for ivConsultVideo, and for the two AppCompatTextView hints with
   * their own type.
   */
  @NonNull
  public final AppCompatImageView ivConsultText;

  @NonNull
  public final AppCompatImageView ivConsultVideo;

  @NonNull
  public final LinearLayout llAgreementContainer;

  @NonNull
  public final TextView tvAgreementText;

  @NonNull
  public final AppCompatTextView tvConsultTextHint;

  @NonNull
  public final TextView tvConsultTextNum;

  @NonNull
  public final AppCompatTextView tvConsultVideoHint;

  @NonNull
  public final TextView tvConsultVideoNum;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftVideo;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvRightVideo;

  /**
   * Public and takes sixteen views in a fixed order. Runs of adjacent TextView parameters, such as
   * tvLeft and tvLeftVideo, mean a swapped argument compiles but silently binds the wrong view.
   */
  public LayoutApplyFooterOptionsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgreeProtocol, @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clVideo, @NonNull AppCompatImageView ivConsultText, @NonNull AppCompatImageView ivConsultVideo, @NonNull LinearLayout llAgreementContainer, @NonNull TextView tvAgreementText, @NonNull AppCompatTextView tvConsultTextHint, @NonNull TextView tvConsultTextNum, @NonNull AppCompatTextView tvConsultVideoHint, @NonNull TextView tvConsultVideoNum, @NonNull TextView tvLeft, @NonNull TextView tvLeftVideo, @NonNull TextView tvRightText, @NonNull TextView tvRightVideo) {
    this.rootView = rootView;
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.clImage = clImage;
    this.clVideo = clVideo;
    this.ivConsultText = ivConsultText;
    this.ivConsultVideo = ivConsultVideo;
    this.llAgreementContainer = llAgreementContainer;
    this.tvAgreementText = tvAgreementText;
    this.tvConsultTextHint = tvConsultTextHint;
    this.tvConsultTextNum = tvConsultTextNum;
    this.tvConsultVideoHint = tvConsultVideoHint;
    this.tvConsultVideoNum = tvConsultVideoNum;
    this.tvLeft = tvLeft;
    this.tvLeftVideo = tvLeftVideo;
    this.tvRightText = tvRightText;
    this.tvRightVideo = tvRightVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyFooterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout size is not applied until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyFooterOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and false keeps the root detached. The return
    // value stays the LinearLayout that bind casts, rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.layout_apply_footer_options, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyFooterOptionsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // Lookups follow field order from cb_agree_protocol to tvRightVideo. If tvLeft and
    // tvRightVideo were both missing, id would hold tvLeft at the break, and only that name would
    // appear in the message.
    missingId: {
      id = R.id.cb_agree_protocol;
      CheckBox cbAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clVideo;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.ivConsultText;
      AppCompatImageView ivConsultText = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultText == null) {
        break missingId;
      }

      id = R.id.ivConsultVideo;
      AppCompatImageView ivConsultVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultVideo == null) {
        break missingId;
      }

      id = R.id.ll_agreement_container;
      LinearLayout llAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementContainer == null) {
        break missingId;
      }

      id = R.id.tv_agreement_text;
      TextView tvAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementText == null) {
        break missingId;
      }

      id = R.id.tvConsultTextHint;
      AppCompatTextView tvConsultTextHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTextHint == null) {
        break missingId;
      }

      id = R.id.tvConsultTextNum;
      TextView tvConsultTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTextNum == null) {
        break missingId;
      }

      id = R.id.tvConsultVideoHint;
      AppCompatTextView tvConsultVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultVideoHint == null) {
        break missingId;
      }

      id = R.id.tvConsultVideoNum;
      TextView tvConsultVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultVideoNum == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLeftVideo;
      TextView tvLeftVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftVideo == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvRightVideo;
      TextView tvRightVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightVideo == null) {
        break missingId;
      }

      // The argument order must match the constructor. The cast to LinearLayout throws
      // ClassCastException when bind is given a root of another type.
      return new LayoutApplyFooterOptionsBinding((LinearLayout) rootView, cbAgreeProtocol, clImage, clVideo, ivConsultText, ivConsultVideo, llAgreementContainer, tvAgreementText, tvConsultTextHint, tvConsultTextNum, tvConsultVideoHint, tvConsultVideoNum, tvLeft, tvLeftVideo, tvRightText, tvRightVideo);
    }
    // getResourceName turns the int id left from the failed step into its full resource name, so
    // the exception names the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
