/*
 * Takes activity results for an InputView and passes each one to one of two static InputView
 * handlers, chosen by the branch number set in the constructor.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class InputViewResultCallback implements ActivityResultCallback {
    public final int branch;
    public final InputView inputView;

    public InputViewResultCallback(InputView inputView, int branch) {
        this.branch = branch;
        this.inputView = inputView;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Branch 0 goes to the primary handler, and any other value (1, or even -1) goes to the
        // secondary one; in both cases the raw result is cast to ActivityResult.
        switch (this.branch) {
            case 0:
                InputView.handlePrimaryActivityResult(inputView, (ActivityResult) result);
                return;
            default:
                InputView.handleSecondaryActivityResult(inputView, (ActivityResult) result);
                return;
        }
    }
}
