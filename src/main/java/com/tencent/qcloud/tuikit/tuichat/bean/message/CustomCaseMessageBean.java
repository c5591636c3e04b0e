/*
 * Turns a received custom IM message into an electronic medical record card. onProcessMessage
 * decodes the custom element's bytes as JSON into a CustomMessage and tags the bean with a fixed
 * display string. The getters expose the chief complaint, diagnosis and record id, and fall back
 * to empty strings until a payload has parsed.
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
 * 病历
 */
public class CustomCaseMessageBean extends TUIMessageBean {

    private CustomMessage customMessage;
    public static final String extraStr = "电子病历消息";
    public static final String businessID = "electronic_view";

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are decoded with the platform default charset. An empty payload skips parsing
        // and leaves customMessage null.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                customMessage = new Gson().fromJson(data, new TypeToken<CustomMessage>() {
                }.getType());
            } catch (Exception e) {
                TUIChatLog.e("CustomCaseMessageBean", "exception e = " + e);
            }
        }
        // This runs even when parsing failed, so the fixed text is always set.
        setExtra(extraStr);
    }

    @Override
    public String onGetDisplayString() {
        return extraStr;
    }

    public String getChiefComplaint() {
        return customMessage != null ? customMessage.chiefComplaint : "";
    }

    public String getDiagnosis() {
        return customMessage != null ? customMessage.diagnosis : "";
    }

    public String getCaseId() {
        return customMessage != null ? customMessage.id : "";
    }

    /**
     * Gson uses the implicit no-arg constructor, so keys missing from the JSON keep these
     * defaults, including the business tag and text.
     */
    public static class CustomMessage implements Serializable {

        public String businessID = CustomCaseMessageBean.businessID;
        public String extra = CustomCaseMessageBean.extraStr;
        public String chiefComplaint = "";
        public String diagnosis = "";
        public String id = "";

    }
}
