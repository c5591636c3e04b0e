/*
 * Actions for the video chat screen: 0 asks MainViewModel to end the consultation's video chat and
 * passes it a second callback of this class with action 1, which only finishes the activity.
 */
package com.cyrorio.pharmacy.module.main.ui;

import com.cyrorio.pharmacy.module.main.vm.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoChatCallback implements Function0 {
    // Selects which of the bundled actions runs.
    public final int action;
    public final VideoChatActivity activity;

    public VideoChatCallback(VideoChatActivity videoChatActivity, int i) {
        this.action = i;
        this.activity = videoChatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        VideoChatActivity videoChatActivity = this.activity;
        switch (i) {
            case 0:
                MainViewModel mainViewModel = videoChatActivity.getViewModel();
                String chatId = videoChatActivity.getChatViewModel().getConsultationId();
                // A null consultation id is sent as 0. A non-numeric id makes Long.parseLong throw
                // NumberFormatException before endVideoChat runs.
                mainViewModel.endVideoChat(chatId != null ? Long.parseLong(chatId) : 0L, new VideoChatCallback(videoChatActivity, 1));
                return unit;
            default:
                videoChatActivity.finish();
                return unit;
        }
    }
}
