/*
 * Parses a custom IM message carrying a name and an id into a nested CustomMessage and exposes
 * them through getName and getVisitId. onProcessMessage decodes the element's bytes as text, lets
 * Gson fill the nested class, and sets the fixed extra whether or not parsing worked. The getters
 * return empty strings until a parse has succeeded.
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

public class CustomVisitDiagnoseMessageBean extends TUIMessageBean {
    public final static String businessID = "TIMToggle";
    public final static String extraStr = "小字提示";
    /**
     * Null until a successful parse; a later empty or malformed payload leaves the earlier result
     * in place.
     */
    private CustomMessage customMessage;

    public String getName() {
        if (customMessage != null) {
            return customMessage.getName();
        } else {
            return "";
        }
    }

    public String getVisitId() {
        if (customMessage != null) {
            return customMessage.getId();
        } else {
            return "";
        }
    }

    @Override
    public String onGetDisplayString() {
        return extraStr;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
        String data = new String(elem.getData());
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            try {
                customMessage = gson.fromJson(data, new TypeToken<CustomMessage>() {}.getType());
            } catch (Exception e) {
                // A parse error is only logged, so the getters keep returning their previous or
                // empty results.
                TUIChatLog.e("CustomVisitDiagnoseMessage", "exception e = " + e);
            }
        }
        setExtra(extraStr);
    }

    public static class CustomMessage implements Serializable {
        public String businessID = CustomVisitDiagnoseMessageBean.businessID;

        public String extra = extraStr;
        /**
         * The empty-string defaults survive when the JSON omits name or id, so the getters return
         * empty text rather than null in that case.
         */
        private String name = "";
        private String id = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String str) {
            this.id = str;
        }

        public void setName(String str) {
            this.name = str;
        }
    }
}
