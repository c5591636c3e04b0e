/*
 * Shows a custom visit-diagnose chat message in the classic message list. The constructor caches
 * the text and root views from the item view, and getVariableLayout names the layout that holds
 * them. On each bind, layoutVariableViews fills the text with the message's name and sets a click
 * on the root that shows a short toast with the visit id. The bubble background is removed and its
 * padding zeroed, so the custom layout fills the whole bubble.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomVisitDiagnoseMessageBean;

public class CustomVisitDiagnoseHolder extends MessageContentHolder {
    private TextView tvContent;
    private ConstraintLayout clRoot;

    public CustomVisitDiagnoseHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tvContent);
        clRoot = itemView.findViewById(R.id.clRoot);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_visit_diagnose_message;
    }

    private static void onVisitIdClicked(View v, String visitId) {
        ToastUtil.toastShortMessage("点击了问诊单，id=" + visitId);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Empty defaults apply when the message is not a CustomVisitDiagnoseMessageBean, so the
        // text is cleared and a click toasts an empty id instead of keeping values from an earlier
        // bind.
        String visitId = "";
        String name = "";
        if (msg instanceof CustomVisitDiagnoseMessageBean) {
            CustomVisitDiagnoseMessageBean messageBean = (CustomVisitDiagnoseMessageBean) msg;
            visitId = messageBean.getVisitId();
            name = messageBean.getName();
        }
        tvContent.setText(name);

        // A lambda can only capture an effectively final local, so the reassigned visitId is
        // copied first.
        String finalVisitId = visitId;
        // The listener is replaced on every bind, so a reused holder reports the id of the message
        // bound now.
        clRoot.setOnClickListener(v -> {
            onVisitIdClicked(v, finalVisitId);
        });

        setMessageBubbleBackground(null);
        setMessageBubbleZeroPadding();
    }
}
