// Stand-in for Tencent TIMCommon's holder of a message shown in a bubble: the bubble is laid out first, then
// the holder's own views.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageContentHolder extends MessageBaseHolder {
    public MessageContentHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        layoutVariableViews(msg, position);
    }

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);
}
