/*
 * Represents an expert consultation message whose received payload is never read: onProcessMessage
 * only sets the fixed extra text, which is also the display string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

/**
 * 专家会诊消息
 */
public class CustomConsultationViewMessageBean extends TUIMessageBean {

    public static final String businessID = "consultation_view";
    public static final String extraStr = "专家会诊消息";

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The message's custom data is ignored here, so none of CustomMessage's ids are available
        // from this bean.
        setExtra(extraStr);
    }

    @Override
    public String onGetDisplayString() {
        return extraStr;
    }

    /**
     * Payload shape for this message type. businessID and extra start as the class constants,
     * while the doctor, group and ecId fields begin null until set through the setters. A fresh
     * instance therefore carries only the type tag and text.
     */
    public static class CustomMessage implements Serializable {

        public String businessID = CustomConsultationViewMessageBean.businessID;
        public String extra = CustomConsultationViewMessageBean.extraStr;

        private String doctorId;
        private String ecId;
        private String groupId;
        private String toDoctorId;
        private String toDoctorName;

        public String getDoctorId() {
            return doctorId;
        }

        public String getEcId() {
            return ecId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getToDoctorId() {
            return toDoctorId;
        }

        public String getToDoctorName() {
            return toDoctorName;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setEcId(String ecId) {
            this.ecId = ecId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setToDoctorId(String toDoctorId) {
            this.toDoctorId = toDoctorId;
        }

        public void setToDoctorName(String toDoctorName) {
            this.toDoctorName = toDoctorName;
        }
    }

}
