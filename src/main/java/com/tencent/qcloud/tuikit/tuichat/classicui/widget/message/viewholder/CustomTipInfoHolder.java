/*
 * Shows a plain tip text message. It extends MessageBaseHolder and overrides layoutViews. The text
 * comes from the wrapper's public value field, and the bubble background and padding are removed
 * so only the tip text shows.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTipInfoWrapper;

public class CustomTipInfoHolder extends MessageBaseHolder {
    private AppCompatTextView tvTip;
    public CustomTipInfoHolder(View itemView) {
        super(itemView);
        tvTip = itemView.findViewById(R.id.tvTip);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_tip;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        // An empty default clears the tip for other message types, so a reused holder does not
        // keep the previous tip.
        String tip = "";
        if (msg instanceof CustomTipInfoWrapper) {
            CustomTipInfoWrapper caseMsg = (CustomTipInfoWrapper) msg;
            tip = caseMsg.value;
        }

        tvTip.setText(tip);
        setMessageBubbleBackground(null);
        setMessageBubbleZeroPadding();
    }
}
