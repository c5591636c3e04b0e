/*
 * Binds the chat_input_layout LinearLayout to twenty-three typed fields. They include a
 * TIMMentionEditText, an AppCompatButton, several ImageViews and TextViews, two ReplyPreviewBar
 * instances, a ConstraintLayout, a RelativeLayout, five LinearLayout groups and a nested
 * LayoutQuickReplyBinding. inflate creates the tree and passes it to bind. bind resolves every
 * child by id in the same order the fields are declared and stops at the first one it cannot find.
 * A returned binding therefore holds non-null references for all fields and adds no behavior
 * beyond them.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.ReplyPreviewBar;
import com.tencent.qcloud.tuikit.tuichat.component.inputedittext.TIMMentionEditText;

public final class ChatInputLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires the passed view to be a LinearLayout
   * and casts it without a check.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TIMMentionEditText chatMessageInput;

  @NonNull
  public final AppCompatButton chatVoiceInput;

  @NonNull
  public final ConstraintLayout clCustomInput;

  @NonNull
  public final AppCompatTextView customReApplyBtn;

  @NonNull
  public final AppCompatTextView customTvBtn;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final LinearLayout llClick;

  @NonNull
  public final LinearLayout llCommonInputArea;

  @NonNull
  public final LinearLayout llCustomTip;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llReApply;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final RelativeLayout moreGroups;

  /**
   * Holds the binding built from the view with id quick_reply_view rather than that view itself.
   */
  @NonNull
  public final LayoutQuickReplyBinding quickReplyView;

  /**
   * quotePreviewBar and replyPreviewBar share the ReplyPreviewBar type but are separate views
   * found under different ids, quote_preview_bar and reply_preview_bar.
   */
  @NonNull
  public final ReplyPreviewBar quotePreviewBar;

  @NonNull
  public final ReplyPreviewBar replyPreviewBar;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final AppCompatTextView tvCommonLang;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final ImageView voiceInputSwitch;

  /**
   * Private, so instances come only from bind; each argument is stored as-is in its matching
   * field.
   */
  private ChatInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TIMMentionEditText chatMessageInput, @NonNull AppCompatButton chatVoiceInput,
      @NonNull ConstraintLayout clCustomInput, @NonNull AppCompatTextView customReApplyBtn,
      @NonNull AppCompatTextView customTvBtn, @NonNull ImageView faceBtn,
      @NonNull LinearLayout llClick, @NonNull LinearLayout llCommonInputArea,
      @NonNull LinearLayout llCustomTip, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llReApply, @NonNull ImageView moreBtn,
      @NonNull RelativeLayout moreGroups, @NonNull LayoutQuickReplyBinding quickReplyView,
      @NonNull ReplyPreviewBar quotePreviewBar, @NonNull ReplyPreviewBar replyPreviewBar,
      @NonNull TextView sendBtn, @NonNull TextView tvClick, @NonNull TextView tvCommon,
      @NonNull AppCompatTextView tvCommonLang, @NonNull AppCompatTextView tvRate,
      @NonNull TextView tvRed, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.clCustomInput = clCustomInput;
    this.customReApplyBtn = customReApplyBtn;
    this.customTvBtn = customTvBtn;
    this.faceBtn = faceBtn;
    this.llClick = llClick;
    this.llCommonInputArea = llCommonInputArea;
    this.llCustomTip = llCustomTip;
    this.llInput = llInput;
    this.llReApply = llReApply;
    this.moreBtn = moreBtn;
    this.moreGroups = moreGroups;
    this.quickReplyView = quickReplyView;
    this.quotePreviewBar = quotePreviewBar;
    this.replyPreviewBar = replyPreviewBar;
    this.sendBtn = sendBtn;
    this.tvClick = tvClick;
    this.tvCommon = tvCommon;
    this.tvCommonLang = tvCommonLang;
    this.tvRate = tvRate;
    this.tvRed = tvRed;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is not attached by the inflater, so bind gets
    // the inflated root rather than parent.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id always holds the view currently being looked up. If both llInput and send_btn are
    // missing, llInput is reported, since it is checked first.
    missingId: {
      id = R.id.chat_message_input;
      TIMMentionEditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      AppCompatButton chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.clCustomInput;
      ConstraintLayout clCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (clCustomInput == null) {
        break missingId;
      }

      id = R.id.customReApplyBtn;
      AppCompatTextView customReApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (customReApplyBtn == null) {
        break missingId;
      }

      id = R.id.custom_tv_btn;
      AppCompatTextView customTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (customTvBtn == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.llClick;
      LinearLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.ll_common_input_area;
      LinearLayout llCommonInputArea = ViewBindings.findChildViewById(rootView, id);
      if (llCommonInputArea == null) {
        break missingId;
      }

      id = R.id.llCustomTip;
      LinearLayout llCustomTip = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTip == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llReApply;
      LinearLayout llReApply = ViewBindings.findChildViewById(rootView, id);
      if (llReApply == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.quick_reply_view;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by LayoutQuickReplyBinding.bind on the next line.
      View quickReplyView = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyView == null) {
        break missingId;
      }
      // Anything LayoutQuickReplyBinding.bind throws is not caught, so it leaves bind directly
      // instead of reaching the missingId message; id still equals R.id.quick_reply_view during
      // that call.
      LayoutQuickReplyBinding binding_quickReplyView = LayoutQuickReplyBinding.bind(quickReplyView);

      id = R.id.quote_preview_bar;
      ReplyPreviewBar quotePreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (quotePreviewBar == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar;
      ReplyPreviewBar replyPreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBar == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tvCommon;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tvCommonLang;
      AppCompatTextView tvCommonLang = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLang == null) {
        break missingId;
      }

      id = R.id.tvRate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRed;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, and the nested binding, not the raw included
      // view, is what gets stored.
      return new ChatInputLayoutBinding((LinearLayout) rootView, chatMessageInput, chatVoiceInput,
          clCustomInput, customReApplyBtn, customTvBtn, faceBtn, llClick, llCommonInputArea,
          llCustomTip, llInput, llReApply, moreBtn, moreGroups, binding_quickReplyView,
          quotePreviewBar, replyPreviewBar, sendBtn, tvClick, tvCommon, tvCommonLang, tvRate, tvRed,
          voiceInputSwitch);
    }
    // Reached only by a break, so id names the first missing view; getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
