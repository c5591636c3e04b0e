/*
 * Holder for a prescription-sent tip that only gives MessageBaseHolder its layout resource; it
 * binds no message fields, so the layout's fixed content is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

public class CustomTipRecipeSendMessageHolder extends MessageBaseHolder {
    public CustomTipRecipeSendMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_recipe_send_tip;
    }
}
