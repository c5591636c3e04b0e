/*
 * Reads a prescription-detail payload from a custom IM message. The JSON is parsed into another
 * instance of this class, and its DrugRequirement is copied here: patient name, gender, age,
 * clinical description and application. An empty fallback ensures the getters never see null once
 * onProcessMessage has run.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.CustomConstants;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.Serializable;

/**
 * 处方详情
 */
public class CustomDrugInfoWrapper extends TUIMessageBean {
    /**
     * Defaults to the DrugInfo tag, and parsing does not overwrite it on this bean.
     */
    public String type = CustomConstants.TYPE_DRUG_INFO;
    public DrugRequirementBean DrugRequirement;
    /**
     * Named like the class. Inside onProcessMessage the bare name refers to this field, while the
     * type argument of TypeToken still refers to the class.
     */
    private CustomDrugInfoWrapper CustomDrugInfoWrapper;

    @SuppressLint("CheckResult")
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                CustomDrugInfoWrapper = new Gson().fromJson(data, new TypeToken<CustomDrugInfoWrapper>() {
                }.getType());
            } catch (Exception e) {
                TUIChatLog.e("CustomDrugInfoWrapper", "exception e = " + e);
            }
        }
        // DrugRequirement falls back to an empty requirement on empty or malformed payloads, as the
        // getters below read it without a check.
        if (CustomDrugInfoWrapper != null) {
            DrugRequirement = CustomDrugInfoWrapper.DrugRequirement;
        }
        if (DrugRequirement == null) {
            DrugRequirement = new DrugRequirementBean();
        }
    }

    public static class DrugRequirementBean implements Serializable {
        public String name;
        public String gender;
        /**
         * This is a primitive, so a missing age key leaves it at 0.
         */
        public int age;
        public String clinicaldesc;
        public String rxapplication;
    }

    public String getName() {
        return DrugRequirement.name;
    }

    public String getGender() {
        return DrugRequirement.gender;
    }

    public int getAge() {
        return DrugRequirement.age;
    }

    public String getClinicaldesc() {
        return DrugRequirement.clinicaldesc;
    }

    public String getRxapplication() {
        return DrugRequirement.rxapplication;
    }
}
