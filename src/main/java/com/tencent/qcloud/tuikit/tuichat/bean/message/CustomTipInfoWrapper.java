/*
 * Reads a tip message whose custom payload is a JSON object with type and value, keeping the value
 * as the text that getTip returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomTipInfoWrapper extends TUIMessageBean {
    public String type;
    /**
     * Starts as an empty string, and a null JSON value is replaced with empty text too, so
     * processing never leaves it null.
     */
    public String value = "";

    public String getTip() {
        return value;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
        String data = new String(elem.getData());
        // Empty payloads and malformed JSON both leave type and value unchanged; parse errors are
        // only logged.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            try {
                TipData tipData = gson.fromJson(data, new TypeToken<TipData>() {}.getType());
                if (tipData != null) {
                    this.type = tipData.type;
                    this.value = tipData.value == null ? "" : tipData.value;
                }
            } catch (Exception e) {
                TUIChatLog.e("CustomTipInfoWrapper", "exception e = " + e);
            }
        }
    }

    /**
     * Gson fills type and value by field name, so the JSON keys must be exactly type and value.
     */
    public static class TipData {
        String type;
        String value;

        private TipData() {}
    }
}
