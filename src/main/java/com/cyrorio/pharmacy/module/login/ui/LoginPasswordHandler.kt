/*
 * Maps events from the password login screen to actions on LoginPasswordActivity, choosing the
 * action by the integer given at construction. Results from the view model (LoginResult or
 * Boolean) and view clicks all pass through invoke as Any?, and each branch casts to its own
 * expected type. The protocol icon's selected flag is the only agreement state: branch 5 writes it
 * and branch 1 reads it before logging in. Navigation branches finish this activity after starting
 * the next one, so Back does not return to it.
 */
package com.cyrorio.pharmacy.module.login.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cyrorio.pharmacy.bean.home.LoginResult
import com.cyrorio.pharmacy.imconfig.isImLoggedIn
import com.cyrorio.pharmacy.imconfig.loginIm
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.util.operationutil.RegexUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.togglePasswordVisibility

class LoginPasswordHandler(
    private val activity: LoginPasswordActivity,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (actionType) {
            0 -> {
                val event = input as LoginResult
                // orEmpty turns a null userId or userSig into an empty string, which then fails
                // the non-empty check below.
                val userId = event.userId.orEmpty()
                val userSig = event.userSig.orEmpty()
                // IM login runs only when no IM session exists and both credentials are present.
                // The callback is empty, so its outcome is not handled here.
                if (!isImLoggedIn() && userId.isNotEmpty() && userSig.isNotEmpty()) {
                    loginIm(activity, userId, userSig) { }
                }
            }
            1 -> {
                val view = input as TextView
                val phone = activity.binding.etPhone.text?.toString()?.trim() ?: ""
                val password = activity.binding.etPassWord.text?.toString()?.trim() ?: ""
                // Only the phone format and agreement are checked before login. The password is
                // passed on as typed, after trimming.
                if (!RegexUtils.matches("^[1]\\d{10}$", phone)) {
                    ToastUtils.show("请输入正确的手机号码！", false)
                }
                else if (!activity.binding.ivProtocol.isSelected) {
                    ToastUtils.show("请阅读并同意协议！", false)
                }
                else activity.viewModel.login(phone, password)
            }
            2 -> {
                val view = input as AppCompatImageView
                activity.binding.ivShowPassWord.isSelected = !activity.binding.ivShowPassWord.isSelected
                activity.binding.etPassWord.togglePasswordVisibility()
            }
            3 -> {
                val view = input as TextView
                LoginSmsActivity.start(activity)
                activity.finish()
            }
            4 -> {
                val view = input as TextView
                val intent = Intent(activity, ForgetPasswordActivity::class.java)
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
                activity.finish()
            }
            5 -> {
                val view = input as AppCompatImageView
                activity.binding.ivProtocol.isSelected = !activity.binding.ivProtocol.isSelected
            }
            else -> {
                // Every type code other than 0 to 5 ends up here and expects a Boolean; true opens
                // the main screen.
                val event = input as Boolean
                if (event) {
                    MainActivity.start(activity)
                    activity.finish()
                }
            }
        }
    }

}
