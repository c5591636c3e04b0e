/*
 * Marks an end-of-visit message: received data is ignored, the display string is empty, and
 * CustomMessage supplies the end_chat business tag with empty extra text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

/**
 * 结束接诊消息
 */
public class CustomEndVisitMessageBean extends TUIMessageBean {

    public static final String businessID = "end_chat";

    /**
     * Does not call setExtra.
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
    }

    @Override
    public String onGetDisplayString() {
        return "";
    }


    public static class CustomMessage implements Serializable {
        public String businessID = CustomEndVisitMessageBean.businessID;
        public String extra = "";
    }
}
