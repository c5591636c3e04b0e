/*
 * Parses a custom message whose JSON carries a number field into the nested CustomMessage and
 * shows a fixed display string. onProcessMessage decodes the custom element's bytes as text, has
 * Gson fill the nested class, and sets the same fixed text as extra whether or not parsing worked.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.Serializable;

public class CustomVisitsConsultationTimesMessageBean extends TUIMessageBean {
    public final static String businessID = "visits_consultationtimes";
    public final static String extraStr = "赠送问诊次数消息";
    private CustomMessage customMessage;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
        String data = new String(elem.getData());
        // Empty payloads skip Gson and malformed JSON is only logged, so customMessage may stay
        // null or keep an earlier result.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            try {
                customMessage = gson.fromJson(data, new TypeToken<CustomMessage>() {
                }.getType());
            } catch (Exception e) {
                TUIChatLog.e("CustomVisitsConsultationTimesMessage", "exception e = " + e);
            }
        }
        setExtra(extraStr);
    }

    @Override
    public String onGetDisplayString() {
        return extraStr;
    }

    public static class CustomMessage implements Serializable {
        public String businessID = CustomVisitsConsultationTimesMessageBean.businessID;

        public String extra = extraStr;
        /**
         * Kept as a String with no default, so it is null when the JSON omits it.
         */
        private String number;

        public String getNumber() {
            return number;
        }

        public void setNumber(String str) {
            this.number = str;
        }
    }
}
