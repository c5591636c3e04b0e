/*
 * Shows a case-style custom message in the message content area. The constructor looks up three
 * views from the inflated layout once. On each bind, layoutVariableViews fills the chief-complaint
 * and diagnosis texts from a CustomCaseMessageBean and sets a click on the detail view that shows
 * a fixed short toast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCaseMessageBean;

public class CustomCaseMessageHolder extends MessageContentHolder {
    private TextView tvDiagnosisValue;
    private TextView tvChiefComplaintValue;
    private TextView tvDetail;

    public CustomCaseMessageHolder(View itemView) {
        super(itemView);
        tvDiagnosisValue = itemView.findViewById(R.id.tvDiagnosisValue);
        tvChiefComplaintValue = itemView.findViewById(R.id.tvChiefComplaintValue);
        tvDetail = itemView.findViewById(R.id.tvDetail);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_case_message;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // With empty defaults, both text views are cleared when the message is not a
        // CustomCaseMessageBean, so a recycled holder does not show the previous message's text.
        String chiefComplaint = "";
        String diagnosis = "";
        if (msg instanceof CustomCaseMessageBean) {
            CustomCaseMessageBean caseMsg = (CustomCaseMessageBean) msg;
            caseMsg.getCaseId();
            chiefComplaint = caseMsg.getChiefComplaint();
            diagnosis = caseMsg.getDiagnosis();
        }
        tvChiefComplaintValue.setText(chiefComplaint);
        tvDiagnosisValue.setText(diagnosis);
        // A new listener is set on every bind. It shows only a fixed toast and never reads the
        // message.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toastShortMessage("电子病历");
            }
        });

        // Removing the bubble background and padding lets the custom layout fill the item instead
        // of sitting inside the usual chat bubble.
        setMessageBubbleBackground(null);
        setMessageBubbleZeroPadding();
    }
}
