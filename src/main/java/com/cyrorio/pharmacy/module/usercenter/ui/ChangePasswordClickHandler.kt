/*
 * Handles the change-password screen's events by caseId. Ids 0 to 2 toggle visibility of the old,
 * new and confirm fields, id 3 validates and submits, and any other id consumes the Boolean result
 * of the request. Submission goes through activity.viewModel.modifyPwd, and a successful result
 * signs the user out and returns to password login.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.togglePasswordVisibility

class ChangePasswordClickHandler(
    val activity: ChangePassWordActivity,
    val caseId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {

            0 -> (p1 as AppCompatImageView).apply {
                // The eye icon's selected state is flipped together with the field, so the icon
                // tracks whether the text is visible.
                activity.binding.ivShowPassWordOld.isSelected = !activity.binding.ivShowPassWordOld.isSelected
                activity.binding.etPassWordOld.togglePasswordVisibility()
            }

            1 -> (p1 as AppCompatImageView).apply {
                activity.binding.ivShowPassWordNew.isSelected = !activity.binding.ivShowPassWordNew.isSelected
                activity.binding.etPassWord.togglePasswordVisibility()
            }

            2 -> (p1 as AppCompatImageView).apply {
                activity.binding.ivShowPassWordNewConfirm.isSelected = !activity.binding.ivShowPassWordNewConfirm.isSelected
                activity.binding.etPassWordConfirm.togglePasswordVisibility()
            }

            3 -> (p1 as AppCompatTextView).apply {
                // Null text becomes an empty string and surrounding whitespace is trimmed, so "
                // abc " and "abc" compare equal.
                val oldPwd = activity.binding.etPassWordOld.text?.toString()?.trim() ?: ""
                val newPwd = activity.binding.etPassWord.text?.toString()?.trim() ?: ""
                val newPwdAgain = activity.binding.etPassWordConfirm.text?.toString()?.trim() ?: ""

                // Only the two new entries are compared here. Two empty fields count as matching
                // and are still submitted, which leaves any further checks to modifyPwd.
                if (newPwd != newPwdAgain) {
                    ToastUtils.showToast("2次输入的密码不一致！", false)
                } else {
                    activity.viewModel.modifyPwd(oldPwd, newPwd, newPwdAgain)
                }
            }

            else -> (p1 as Boolean).let {
                // p1 must be a non-null Boolean or the cast throws. A value of false does nothing
                // here.
                if (it == true) {
                    //修改密码成功
                    ToastUtils.showToast("修改密码成功！", false)
                    // The account is exited before the screen closes and the login screen opens,
                    // so the user must sign in again.
                    AppAccount.getInstance().exitUserAccount()
                    activity.finish()
                    LoginPasswordActivity.start(
                        context = activity
                    )
                }
            }
        }
    }
}
