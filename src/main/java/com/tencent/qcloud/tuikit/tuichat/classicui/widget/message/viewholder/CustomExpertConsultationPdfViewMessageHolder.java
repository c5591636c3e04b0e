/*
 * Shows an expert-consultation message with the sending and receiving doctor names and a detail
 * link. layoutVariableViews reads the image URL and both names from the bean's custom message
 * payload. It then sets a click on the detail view that passes the URL through
 * showConsultationFormToast to showImgUrlToast, which shows a short toast containing the URL.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomExpertConsultationPdfViewMessageBean;

public class CustomExpertConsultationPdfViewMessageHolder extends MessageContentHolder {
    private TextView tvDoctorName;
    private TextView tvToDoctorName;
    private TextView tvDetail;

    public CustomExpertConsultationPdfViewMessageHolder(View itemView) {
        super(itemView);
        tvDoctorName = itemView.findViewById(R.id.tvDoctorName);
        tvToDoctorName = itemView.findViewById(R.id.tvToDoctorName);
        tvDetail = itemView.findViewById(R.id.tvDetail);
    }

    /**
     * Public entry point called by the detail click. The view argument is passed along, but the
     * toast logic does not use it.
     */
    public static void showConsultationFormToast(View view, String imgUrl) {
        showImgUrlToast(imgUrl, view);
    }

    private static void showImgUrlToast(String imgUrl, View view){
        // An empty URL shows nothing; this is the case when the bound message was not a
        // consultation bean.
        if (imgUrl.isEmpty()) {
            return;
        }
        ToastUtil.toastShortMessage("点击了会诊单，imgUrl=".concat(imgUrl));
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_expert_consultation_pdf_view_message;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // These stay empty when the message type does not match, so both names show blank and a
        // later click shows no toast.
        String fromDoctorName = "";
        String toDoctorName = "";
        String imgUrl = "";
        if (msg instanceof CustomExpertConsultationPdfViewMessageBean) {
            CustomExpertConsultationPdfViewMessageBean consultationInfo = (CustomExpertConsultationPdfViewMessageBean) msg;
            imgUrl = consultationInfo.getCustomMessage().getImgUrl();
            fromDoctorName = consultationInfo.getCustomMessage().getDoctorName();
            toDoctorName = consultationInfo.getCustomMessage().getToDoctorName();
        }

        tvDoctorName.setText(fromDoctorName);
        tvToDoctorName.setText(toDoctorName);
        // Copied into a final local so the anonymous listener captures the URL bound for this
        // position.
        final String detailImgUrl = imgUrl;
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConsultationFormToast(v, detailImgUrl);
            }
        });

        // The bubble background and padding are removed so the consultation layout is drawn
        // without the standard bubble.
        setMessageBubbleBackground(null);
        setMessageBubbleZeroPadding();
    }
}
