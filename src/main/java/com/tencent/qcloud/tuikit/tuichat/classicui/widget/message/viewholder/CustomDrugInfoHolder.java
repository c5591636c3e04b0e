/*
 * Binds a drug-application message in the content area. The three text views are looked up once.
 * Each bind builds a patient line, a medication-request line and a diagnosis line from a
 * CustomDrugInfoWrapper, each starting with a fixed label.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomDrugInfoWrapper;

public class CustomDrugInfoHolder extends MessageContentHolder {
    private AppCompatTextView tvPatientInfo;
    private AppCompatTextView tvDrugInfo;
    private AppCompatTextView tvSicknessInfo;

    public CustomDrugInfoHolder(View itemView) {
        super(itemView);
        tvPatientInfo = itemView.findViewById(R.id.tvPatientInfo);
        tvDrugInfo = itemView.findViewById(R.id.tvDrugInfo);
        tvSicknessInfo = itemView.findViewById(R.id.tvSicknessInfo);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_drug_info;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        String patientInfoStr = "";
        String drugInfoStr = "";
        String sicknessInfoStr = "";
        if (msg instanceof CustomDrugInfoWrapper) {
            CustomDrugInfoWrapper drugInfo = (CustomDrugInfoWrapper) msg;
            // Builds the label, then the name, then gender and age in parentheses with an age unit
            // after the number; for example, name X, gender Y and age 30 give the label followed
            // by "X(Y 30", the unit and ")".
            patientInfoStr = "患者信息："+drugInfo.getName() + "(" + drugInfo.getGender() + " " + drugInfo.getAge() + "岁)";
            drugInfoStr = "用药申请："+drugInfo.getRxapplication();
            sicknessInfoStr = "诊断: "+drugInfo.getClinicaldesc();
        }

        tvPatientInfo.setText(patientInfoStr);
        tvDrugInfo.setText(drugInfoStr);
        tvSicknessInfo.setText(sicknessInfoStr);

        // Only the padding is cleared here; the bubble background stays as it is.
        setMessageBubbleZeroPadding();
    }
}
