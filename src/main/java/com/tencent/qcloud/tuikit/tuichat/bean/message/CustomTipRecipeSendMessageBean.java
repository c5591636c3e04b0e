/*
 * Represents a doctor-introduction notice whose content is ignored: processing only sets a fixed
 * extra, the display string is that same constant, and the nested CustomMessage pairs the
 * doctorIntro businessID with it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

public class CustomTipRecipeSendMessageBean extends TUIMessageBean {
    public static final String businessID = "doctorIntro";
    public static final String extraStr = "医生进群介绍";

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra(extraStr);
    }

    @Override
    public String onGetDisplayString() {
        return extraStr;
    }

    public static class CustomMessage implements Serializable {
        public String businessID = CustomTipRecipeSendMessageBean.businessID;

        public String extra = extraStr;
    }
}
