// Stand-in for Tencent TIMCommon's message view holder: the item view is a row that holds the message bubble,
// into which the holder's own layout (getVariableLayout) is inflated; layoutViews puts own messages on the right.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    /** the bubble */
    protected final FrameLayout msgContentFrame;

    public MessageBaseHolder(@NonNull View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        msgContentFrame = new FrameLayout(context);
        ((ViewGroup) itemView).addView(msgContentFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int layout = getVariableLayout();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, msgContentFrame, true);
        }
    }

    public abstract int getVariableLayout();

    public void layoutViews(TUIMessageBean msg, int position) {
        boolean self = msg.isSelf();
        if (itemView instanceof LinearLayout) {
            ((LinearLayout) itemView).setGravity(self ? Gravity.END : Gravity.START);
        }
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(8 * itemView.getResources().getDisplayMetrics().density);
        // Fixed colours here; the library takes bubbles from its theme.
        bubble.setColor(self ? 0xFFD6E8FF : 0xFFFFFFFF);
        setMessageBubbleBackground(bubble);
        int padding = (int) (10 * itemView.getResources().getDisplayMetrics().density);
        msgContentFrame.setPadding(padding, padding, padding, padding);
    }

    public void setMessageBubbleBackground(Drawable drawable) {
        msgContentFrame.setBackground(drawable);
    }

    public void setMessageBubbleZeroPadding() {
        msgContentFrame.setPadding(0, 0, 0, 0);
    }
}
