/*
 * Handles the phone-change screen's events, with the constructor's action choosing the branch that
 * invoke runs. Actions 0 and 1 react to taps: 0 checks the phone number before opening the captcha
 * dialog, and 1 checks the number and a six-digit code before calling modifyMobile. Action 2 and
 * every other value take a Boolean, which either starts the resend countdown or finishes the
 * screen on success. All state read or written lives on the activity and its loginViewModel.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.util.operationutil.RegexUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import unnamed.CaptchaDialogFragment

class ChangePhoneClickHandler(val activity: ChangePhoneActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(src: Any?) {
        when (action) {
            0 -> {
                src as TextView
                // Null text becomes an empty string, which fails the pattern and shows the toast.
                val phone = activity.binding.etPhone.text?.toString()?.trim().orEmpty()
                // The pattern accepts exactly 11 digits starting with 1, such as 13800000000; 12
                // digits or a leading 2 fails.
                if (RegexUtils.matches("^[1]\\d{10}$", phone)) {
                    activity.loginViewModel.mobile = phone
                    val captchaDialogFragment = CaptchaDialogFragment.newInstance()
                    captchaDialogFragment.show(
                        activity.supportFragmentManager,
                        "CaptchaDialog"
                    )
                } else {
                    ToastUtils.showToast("请输入正确的手机号码！", false)
                }
            }
    
            1 -> {
                src as AppCompatTextView
                val phone = activity.binding.etPhone.text?.toString()?.trim().orEmpty()
                val verificationCode = activity.binding.etCode.text?.toString()?.trim().orEmpty()
                // The number is checked first, so with both fields wrong only the phone toast
                // appears.
                if (!RegexUtils.matches("^[1]\\d{10}$", phone)) {
                    ToastUtils.showToast("请输入正确的手机号码！", false)
                } else if (!RegexUtils.matches("^\\d{6}$", verificationCode)) {
                    ToastUtils.showToast("请输入正确的验证码！", false)
                } else {
                    activity.loginViewModel
                        .modifyMobile(phone, verificationCode)
                }
            }
    
            2 -> {
                src as Boolean
                if (src) {
                    activity.binding.tvGetSms.setTextColor(
                        activity.resources.getColor(
                            R.color.color_2d2d2d
                        )
                    )
                    activity.startTimer = ChangePhoneActivity.CodeCountDownTimer(activity)
                    activity.startTimer?.start()
                }
            }
    
            else -> {
                src as Boolean
                if (src) {
                    ToastUtils.showToast("修改成功", false)
                    activity.finish()
                }
            }
        }
    }
}
