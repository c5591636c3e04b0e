/*
 * Represents a consultation-form signing notice: onProcessMessage ignores the payload and sets
 * fixed text saying the consulting doctor has signed and the applying doctor must sign next.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

/**
 * 会诊单签署消息
 */
public class CustomExpertConsultationViewMessageBean extends TUIMessageBean {

    public static final String businessID = "expert_consultation_view";
    public static final String extraStr = "会诊医生已签署会诊单，等待申请医生签署。";

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra(extraStr);
    }

    @Override
    public String onGetDisplayString() {
        return extraStr;
    }

    /**
     * Payload shape holding only the business tag and that same fixed text.
     */
    public static class CustomMessage implements Serializable {
        public String businessID = CustomExpertConsultationViewMessageBean.businessID;
        public String extra = CustomExpertConsultationViewMessageBean.extraStr;
    }
}
