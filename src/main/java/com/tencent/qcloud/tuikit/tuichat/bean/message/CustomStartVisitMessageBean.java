/*
 * Marks a visit-start message: processing reads nothing from the IM message, the display string is
 * empty, and the nested CustomMessage carries only the start_chat businessID with an empty extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

public class CustomStartVisitMessageBean extends TUIMessageBean {
    public final static String businessID = "start_chat";

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

    }

    @Override
    public String onGetDisplayString() {
        return "";
    }

    public static class CustomMessage implements Serializable {
        public String businessID = CustomStartVisitMessageBean.businessID;

        public String extra = "";
    }
}
