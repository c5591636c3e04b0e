/*
 * Minimal holder for an expert-consultation view message. It only gives MessageBaseHolder its
 * layout resource and binds no message data, so the layout's fixed content is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

public class CustomExpertConsultationViewMessageHolder extends MessageBaseHolder {

    public CustomExpertConsultationViewMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_expert_consultation_view_message;
    }
}
