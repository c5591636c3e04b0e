/*
 * Parses a pre-consultation doctor card from a custom IM message. The JSON is deserialized into a
 * second instance of this same class, and only that instance's value is copied onto this bean:
 * name, job name, hospital, department, hospital level and avatar URL. After onProcessMessage,
 * value is never null, which the getters rely on.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

/**
 * 预问诊-医生IM的插件卡片信息
 */
public class CustomDoctorInfoWrapper extends TUIMessageBean {

    public String type;
    public CustomDoctorInfo value;
    /**
     * Holds the freshly parsed copy. It stays null on empty or unparseable data, and its type
     * field is not carried over to this bean.
     */
    private CustomDoctorInfoWrapper customDoctorInfoWrapper;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                // Gson builds a new CustomDoctorInfoWrapper and fills its value from the top-level
                // "value" key of the payload.
                customDoctorInfoWrapper = new Gson().fromJson(data, new TypeToken<CustomDoctorInfoWrapper>() {
                }.getType());
            } catch (Exception e) {
                // A parse failure is only logged; value then falls back to an empty card below.
                TUIChatLog.e("CustomDoctorInfoWrapper", "exception e = " + e);
            }
        }
        // value falls back to an empty card when the payload is empty or unparseable.
        if (customDoctorInfoWrapper != null) {
            value = customDoctorInfoWrapper.value;
        }
        if (value == null) {
            value = new CustomDoctorInfo();
        }
    }

    /**
     * Overrides the base bean's avatar with the doctor's faceUrl. Like the other getters, it
     * dereferences value, so it must be called only after onProcessMessage.
     */
    @Override
    public String getFaceUrl() {
        return value.faceUrl;
    }

    public String getHospitalLevel() {
        return value.hospitalLevel;
    }

    public String getHospitalName() {
        return value.hospitalName;
    }

    public String getName() {
        return value.name;
    }

    public String getJobName() {
        return value.jobName;
    }

    public String getDepartment() {
        return value.department;
    }

    /**
     * 医生名片信息
     */
    public static class CustomDoctorInfo {

        /**
         * Each field stays null when its key is missing from the JSON, so the empty fallback card
         * has all six fields null.
         */
        private String name;
        private String jobName;
        private String hospitalName;
        private String department;
        private String hospitalLevel;
        private String faceUrl;

        public String getDepartment() {
            return department;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getHospitalLevel() {
            return hospitalLevel;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getJobName() {
            return jobName;
        }

        public String getName() {
            return name;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setHospitalLevel(String hospitalLevel) {
            this.hospitalLevel = hospitalLevel;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
