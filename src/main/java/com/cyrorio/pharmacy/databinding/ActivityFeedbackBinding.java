/*
 * Gives typed access to the five child views of the activity_feedback layout: three EditText
 * inputs and two TextViews. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the ids in order and builds the binding only when all five exist. Otherwise it
 * throws, naming the first missing id, and the root must be a LinearLayout.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrorio.pharmacy.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etWechat;

  /**
   * The view under btn_submit_feedback must be a TextView or subclass for bind to succeed.
   */
  @NonNull
  public final TextView btnSubmitFeedback;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedbackContent, @NonNull TextView tvWordCount, @NonNull EditText etPhoneNumber, @NonNull EditText etWechat, @NonNull TextView btnSubmitFeedback) {
    this.rootView = rootView;
    this.etFeedbackContent = etFeedbackContent;
    this.tvWordCount = tvWordCount;
    this.etPhoneNumber = etPhoneNumber;
    this.etWechat = etWechat;
    this.btnSubmitFeedback = btnSubmitFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root, and parent only supplies layout params.
    // addView below does the attaching and needs a non-null parent when asked.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported when it is missing.
    int id;
    // A failed lookup breaks out with id still set, so if et_phone_number and etWechat are both
    // absent, only et_phone_number is reported.
    missingId: {
      id = R.id.et_feedback_content;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etWechat;
      EditText etWechat = ViewBindings.findChildViewById(rootView, id);
      if (etWechat == null) {
        break missingId;
      }

      id = R.id.btn_submit_feedback;
      TextView btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, and otherwise ClassCastException is
      // thrown here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, etFeedbackContent, tvWordCount, etPhoneNumber, etWechat, btnSubmitFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
