/*
 * Turns one forget-password screen event into an action on ForgetPasswordActivity, choosing the
 * action by the integer fixed at construction. Because each instance is a function of Any?, it can
 * serve both as a Boolean LiveData observer and as a view click callback. Each branch casts the
 * input to the type it expects, so pairing a type code with the wrong source throws
 * ClassCastException.
 */
package com.cyrorio.pharmacy.module.login.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cyrorio.pharmacy.util.operationutil.RegexUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.togglePasswordVisibility
import unnamed.CaptchaDialogFragment

class ForgetPasswordHandler(
    private val activity: ForgetPasswordActivity,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (actionType) {
            0 -> {
                val event = input as Boolean
                if (event) {
                    // The timer is kept on the activity so the activity can cancel it later.
                    activity.countDownTimer = ForgetPasswordCountDownTimer(activity).apply { start() }
                }
            }
            // A true event opens password login and finishes this screen, so Back does not return
            // here.
            1 -> {
                val event = input as Boolean
                if (event) {
                    LoginPasswordActivity.start(activity)
                    activity.finish()
                }
            }
            2 -> {
                val view = input as AppCompatImageView
                // The icon's selected flag flips together with the field's visibility so the two
                // stay in step.
                activity.binding.ivShowPassWordNew.isSelected = !activity.binding.ivShowPassWordNew.isSelected
                activity.binding.etPassWord.togglePasswordVisibility()
            }
            3 -> {
                val view = input as AppCompatImageView
                activity.binding.ivShowPassWordNewConfirm.isSelected = !activity.binding.ivShowPassWordNewConfirm.isSelected
                activity.binding.etPassWordConfirm.togglePasswordVisibility()
            }
            4 -> {
                val view = input as TextView
                val phone = activity.binding.etPhone.text?.toString()?.trim() ?: ""
                // Accepts exactly 11 digits starting with 1: "12345678901" passes, while
                // "1234567890" (10 digits) and "22345678901" fail.
                if (RegexUtils.matches("^[1]\\d{10}$", phone)) {
                    // The number is stored on the view model before the dialog opens, because the
                    // dialog is given no phone number.
                    activity.viewModel.mobile = phone
                    CaptchaDialogFragment.newInstance().show(activity.supportFragmentManager, "CaptchaDialog")
                } else {
                    ToastUtils.show("请输入正确的手机号码！", false)
                }
            }
            else -> {
                val view = input as AppCompatTextView
                val phone = activity.binding.etPhone.text?.toString()?.trim() ?: ""
                val password = activity.binding.etPassWord.text?.toString()?.trim() ?: ""
                val confirmPassword = activity.binding.etPassWordConfirm.text?.toString()?.trim() ?: ""
                val code = activity.binding.etCode.text?.toString()?.trim() ?: ""
                // Checks stop at the first failure: first the phone format, then password
                // equality. Only then does forgetPwd receive all four values.
                if (!RegexUtils.matches("^[1]\\d{10}$", phone)) ToastUtils.show("请输入正确的手机号码！", false)
                else if (password != confirmPassword) ToastUtils.show("2次输入的密码不一致！", false)
                else activity.viewModel.forgetPwd(phone, code, password, confirmPassword)
            }
        }
    }

}
