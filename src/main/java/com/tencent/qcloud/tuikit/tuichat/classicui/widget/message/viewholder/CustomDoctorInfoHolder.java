/*
 * Shows a doctor card message. It extends MessageBaseHolder and overrides layoutViews, so it fills
 * the whole item itself instead of only a content area. The constructor caches the avatar view and
 * four text views. Each bind reads the name, job with department, hospital name, hospital level
 * and avatar URL from a CustomDoctorInfoWrapper, then loads the avatar through GlideEngine before
 * setting the texts.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomDoctorInfoWrapper;

public class CustomDoctorInfoHolder extends MessageBaseHolder {
    private ImageView ivIcon;
    private TextView tvDoctorName;
    private TextView tvProfessionalTitle;
    private TextView tvHospitalName;
    private TextView tvHospitalLevel;

    public CustomDoctorInfoHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvDoctorName = itemView.findViewById(R.id.tvDoctorName);
        tvProfessionalTitle = itemView.findViewById(R.id.tvProfessionalTitle);
        tvHospitalName = itemView.findViewById(R.id.tvHospitalName);
        tvHospitalLevel = itemView.findViewById(R.id.tvHospitalLevel);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_doctor_info;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        // All fields start empty, so a message of another type shows blank texts and passes an
        // empty URL to the icon loader.
        String doctorName = "";
        String professional_title = "";
        String hospital_name = "";
        String hospital_level = "";
        String faceUrl = "";
        if (msg instanceof CustomDoctorInfoWrapper) {
            CustomDoctorInfoWrapper doctorInfo = (CustomDoctorInfoWrapper) msg;
            doctorName = doctorInfo.getName();
            // Joins job name and department with a full-width bar and spaces; for example, job "A"
            // and department "B" give "A ｜ B".
            professional_title = doctorInfo.getJobName() + " ｜ " + doctorInfo.getDepartment();
            hospital_name = doctorInfo.getHospitalName();
            hospital_level = doctorInfo.getHospitalLevel();
            faceUrl = doctorInfo.getFaceUrl();
        }

        // The default doctor drawable is always passed with the URL, including when faceUrl stays
        // empty for a message of another type.
        GlideEngine.loadUserIcon(ivIcon, faceUrl, R.drawable.ic_doctor_default);
        tvDoctorName.setText(doctorName);
        tvProfessionalTitle.setText(professional_title);
        tvHospitalName.setText(hospital_name);
        tvHospitalLevel.setText(hospital_level);

        // Clears the bubble background and padding so the card layout controls its own look.
        setMessageBubbleBackground(null);
        setMessageBubbleZeroPadding();
    }
}
