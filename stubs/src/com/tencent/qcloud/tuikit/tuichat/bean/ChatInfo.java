// Stand-in for the ChatInfo of Tencent TUIChat as the app's modified kit has it: the conversation a chat page
// shows (kind, id, name, the calls it offers) plus the host's listener for the page's actions.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;

public class ChatInfo {
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String chatName;
    private String faceUrl;
    private boolean enableAudioCall = true;
    private boolean enableVideoCall = true;
    private boolean enableRoom = true;
    private int chatViewType;
    private int chatViewRole;
    private boolean enAbleRpBtn = true;
    private OnClickActionsListener onClickActionsListener;

    /** The actions of the chat page that the host carries out. */
    public interface OnClickActionsListener {
        void onClickAudioOrVideo(int type, OnRoomIdUploadSuccessListener listener);

        void onClickRp();

        void onClickCase();

        void onClickReport();

        void onClickSpecialist();

        void onCommonLang();

        void onClickSendInquiryChecklist();

        void onClickFollowUpChecklist();

        void onClickEndFollowUpConsult();

        void onClickInquiryGive();

        void gotoRate(int rate, String msg);

        void addAllergyHistory(InputView.OnAllergyAddedListener listener);

        void onSendMessageWithCustomMessage(TUIMessageBean data);

        void reApplyPrescription();

        void viewPrescription();
    }

    public interface OnRoomIdUploadSuccessListener {
        void onRoomIdUploadSuccess();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isEnableAudioCall() {
        return enableAudioCall;
    }

    public void setEnableAudioCall(boolean enableAudioCall) {
        this.enableAudioCall = enableAudioCall;
    }

    public boolean isEnableVideoCall() {
        return enableVideoCall;
    }

    public void setEnableVideoCall(boolean enableVideoCall) {
        this.enableVideoCall = enableVideoCall;
    }

    public boolean isEnableRoom() {
        return enableRoom;
    }

    public void setEnableRoom(boolean enableRoom) {
        this.enableRoom = enableRoom;
    }

    public int getChatViewType() {
        return chatViewType;
    }

    public int getChatViewRole() {
        return chatViewRole;
    }

    public void setChatViewType(int chatViewType, int chatViewRole) {
        this.chatViewType = chatViewType;
        this.chatViewRole = chatViewRole;
    }

    public boolean isEnAbleRpBtn() {
        return enAbleRpBtn;
    }

    public void setEnAbleRpBtn(boolean enAbleRpBtn) {
        this.enAbleRpBtn = enAbleRpBtn;
    }

    public OnClickActionsListener getOnClickActionsListener() {
        return onClickActionsListener;
    }

    public void setOnClickActionsListener(OnClickActionsListener onClickActionsListener) {
        this.onClickActionsListener = onClickActionsListener;
    }

    @Override
    public String toString() {
        return "ChatInfo{type=" + type + ", id=" + id + ", chatName=" + chatName + "}";
    }
}
