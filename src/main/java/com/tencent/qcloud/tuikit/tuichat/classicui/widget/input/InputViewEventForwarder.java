/*
 * Routes two ChatInfo callbacks to one target object: a send-text click goes to InputView's static
 * handler, and a room-id upload success goes to InputViewExtensionNotifier.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public final class InputViewEventForwarder implements ChatInfo.OnRoomIdUploadSuccessListener, ChatInfo.OnClickSendTextMessageListener {
    /**
     * Kept untyped and cast inside each callback, so the object must be an InputView and a
     * TUIExtensionEventListener for both callbacks to work.
     */
    public final Object target;

    public InputViewEventForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void onClickSendTextMessage(String text) {
        InputView.handleClickSendTextMessage((InputView) target, text);
    }

    @Override
    public void onRoomIdUploadSuccess() {
        InputViewExtensionNotifier.notifyRoomIdUploadSuccess((TUIExtensionEventListener) target);
    }
}
