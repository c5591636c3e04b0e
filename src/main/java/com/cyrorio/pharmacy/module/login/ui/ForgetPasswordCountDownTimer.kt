/*
 * Counts down 60 seconds in one-second steps, showing the remaining seconds on the activity's SMS
 * button and keeping it unclickable until it finishes.
 */
package com.cyrorio.pharmacy.module.login.ui

import android.os.CountDownTimer

class ForgetPasswordCountDownTimer(val activity: ForgetPasswordActivity) :
    CountDownTimer(60 * 1000L, 1000L) {
    override fun onFinish() {
        activity.binding.tvGetSms.isClickable = true
        activity.binding.tvGetSms.text = "重新发送"
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,400 ms shows 59s.
        activity.binding.tvGetSms.text = "重新发送(${millisUntilFinished / 1000}s)"
        activity.binding.tvGetSms.isClickable = false
    }
}
