/*
 * Binds a prescription message: patient info and diagnosis text, then either a Western drug list
 * in a RecyclerView or a single Chinese medicine block. The bean's value decides which section
 * shows: a non-empty Western list comes first, then a Chinese medicine that has names, and
 * otherwise both sections are hidden. Every branch sets both visibilities because RecyclerView
 * reuses holders across positions.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRecipeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.PrescriptionDrugAdapter;

import java.util.List;

public class CustomRecipeMessageHolder extends MessageContentHolder {
    private TextView tvPatientInfo;
    private TextView tvDiagnosis;
    private RecyclerView rlRp;
    private LinearLayout llChineseDrug;
    private TextView chineseDrugName;
    private TextView chineseDrugFrequency;
    private TextView chineseDrugUsage;

    public CustomRecipeMessageHolder(View itemView) {
        super(itemView);
        tvPatientInfo = itemView.findViewById(R.id.tvPatientInfo);
        tvDiagnosis = itemView.findViewById(R.id.tvDiagnosis);
        rlRp = itemView.findViewById(R.id.rvDrugs);
        llChineseDrug = itemView.findViewById(R.id.chineseDrug);
        chineseDrugName = itemView.findViewById(R.id.tvMedicineName);
        chineseDrugFrequency = itemView.findViewById(R.id.tvUsageFrequency);
        chineseDrugUsage = itemView.findViewById(R.id.processMethod);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_recipe_message;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // With empty defaults, the two texts are cleared when the message is not a
        // CustomRecipeMessageBean.
        String patientInfoStr = "";
        String diagnosisStr = "";
        if (msg instanceof CustomRecipeMessageBean) {
            CustomRecipeMessageBean caseMsg = (CustomRecipeMessageBean) msg;
            patientInfoStr = caseMsg.getPatientInfo();
            diagnosisStr = caseMsg.getDiagnosis();
        }
        tvPatientInfo.setText(patientInfoStr);
        tvDiagnosis.setText(diagnosisStr);

        // Unlike the texts above, the drug section needs msg to be a CustomRecipeMessageBean with
        // a non-null value.
        CustomRecipeMessageBean recipeMsg = (CustomRecipeMessageBean) msg;
        List<CustomRecipeMessageBean.WesternMedicine> list = recipeMsg.value.getWesternMedicines();
        CustomRecipeMessageBean.ChineseMedicine chineseMedicine = recipeMsg.value.getChineseMedicine();

        // A null list and an empty list are handled the same way, so the Chinese medicine check
        // runs in both cases.
        if (list == null || list.isEmpty()) {
            // 没有西药
            if (chineseMedicine != null && chineseMedicine.getMedicineNames() != null) {
                rlRp.setVisibility(View.GONE);
                llChineseDrug.setVisibility(View.VISIBLE);
                // Brackets are removed from the string form of the names; for example, "[A, B]"
                // becomes "A, B".
                chineseDrugName.setText(chineseMedicine.getMedicineNames().toString().replace("[", "").replace("]", ""));
                chineseDrugFrequency.setText(chineseMedicine.getUsageFrequency());
                // Joins the processing method and the usage with one space; for example, X and Y
                // give "X Y".
                chineseDrugUsage.setText(chineseMedicine.getProcessMethod() + " " + chineseMedicine.getMethodUsage());
            } else {
                rlRp.setVisibility(View.GONE);
                llChineseDrug.setVisibility(View.GONE);
            }
        } else {
            // When Western drugs exist, the Chinese block is hidden even if the bean also has a
            // Chinese medicine.
            rlRp.setVisibility(View.VISIBLE);
            llChineseDrug.setVisibility(View.GONE);
            // A new adapter built from this message's list is set on every bind, so the
            // RecyclerView shows only this position's drugs.
            PrescriptionDrugAdapter prescriptionDrugAdapter = new PrescriptionDrugAdapter(list);
            rlRp.setAdapter(prescriptionDrugAdapter);
        }
        // Only the padding is cleared, so the default bubble background stays.
        setMessageBubbleZeroPadding();
    }
}
