/*
 * Parses a doctor-side consultation form shown as a PDF message. onProcessMessage decodes the
 * custom element's JSON into CustomMessage, which carries the doctor name, the target doctor name
 * and an image URL. It then sets the fixed display text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.Serializable;

/**
 * 医生端-pdf形式会诊消息
 */
public class CustomExpertConsultationPdfViewMessageBean extends TUIMessageBean {

    public static final String extraStr = "会诊单消息";
    public static final String businessID = "expert_consultation_pdf_view";
    /**
     * Starts as an empty CustomMessage, so getCustomMessage returns an object with empty strings
     * before parsing and on empty data. A parse that throws skips the assignment and keeps the
     * previous instance.
     */
    private CustomMessage customMessage = new CustomMessage();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                customMessage = new Gson().fromJson(data, new TypeToken<CustomMessage>() {
                }.getType());
            } catch (Exception e) {
                TUIChatLog.e("CustomExpertConsultationPdfViewMessageBean", "exception e = " + e);
            }
        }
        setExtra(extraStr);
    }

    @Override
    public String onGetDisplayString() {
        return extraStr;
    }

    public CustomMessage getCustomMessage() {
        return customMessage;
    }

    /**
     * Gson writes the private fields by reflection, so the setters only matter for code that
     * builds one by hand. Fields absent from the JSON keep their empty defaults, but an explicit
     * JSON null replaces them with null.
     */
    public static class CustomMessage implements Serializable {

        public String businessID = CustomExpertConsultationPdfViewMessageBean.businessID;
        public String extra = CustomExpertConsultationPdfViewMessageBean.extraStr;
        public String doctorName = "";
        private String toDoctorName = "";
        private String imgUrl = "";

        public String getDoctorName() {
            return doctorName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getToDoctorName() {
            return toDoctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setToDoctorName(String toDoctorName) {
            this.toDoctorName = toDoctorName;
        }
    }

}
