// Stand-in for Tencent TIMCommon: the chat page's view of one IM message. Custom message beans extend it and
// parse their payload in onProcessMessage; its own fields are transient, since beans Gson-parse into their own type.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private transient V2TIMMessage v2TIMMessage;
    private transient String extra;

    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage != null ? v2TIMMessage.getMsgID() : null;
    }

    public String getSender() {
        return v2TIMMessage != null ? v2TIMMessage.getSender() : null;
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public void onProcessMessage(V2TIMMessage message) {
    }

    /** The text that stands for the message in previews (and in the chat where no holder draws it). */
    public String onGetDisplayString() {
        return extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFaceUrl() {
        return null;
    }
}
