/*
 * Touch listener for fields on the prescription application screen. On a finger-down event it
 * posts a ScrollToViewRunnable for the touched view to the main thread after 300 ms, passing a
 * target code chosen by action. It returns false, so the touch is not consumed and the view still
 * handles it normally.
 */
package com.cyrorio.pharmacy.module.main.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public final class PrescriptionApplyTouchListener implements View.OnTouchListener {
    // Selects which of the bundled touch actions runs.
    public final int action;
    public final PrescriptionApplyActivity activity;

    public PrescriptionApplyTouchListener(PrescriptionApplyActivity prescriptionApplyActivity, int i) {
        this.action = i;
        this.activity = prescriptionApplyActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int i = this.action;
        PrescriptionApplyActivity prescriptionApplyActivity = this.activity;
        switch (i) {
            case 0:
                // A getAction() of 0 is ACTION_DOWN. Moves, ups and cancels post nothing, so one
                // scroll is queued per press.
                if (event.getAction() == 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToViewRunnable(prescriptionApplyActivity, view, 0), 300L);
                    break;
                }
                break;
            case 1:
                if (event.getAction() == 0) {
                    // Action codes do not map one to one: action 1 passes 3 and the default branch
                    // passes 1, while 0 and 2 pass their own value.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToViewRunnable(prescriptionApplyActivity, view, 3), 300L);
                    break;
                }
                break;
            case 2:
                if (event.getAction() == 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToViewRunnable(prescriptionApplyActivity, view, 2), 300L);
                    break;
                }
                break;
            default:
                if (event.getAction() == 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToViewRunnable(prescriptionApplyActivity, view, 1), 300L);
                    break;
                }
                break;
        }
        return false;
    }
}
