/*
 * Handles the SMS-login screen's clicks and observed values as one function object, choosing its
 * behaviour by the caseIndex fixed at construction. Each branch casts its argument to the type it
 * expects, so attaching a handler to the wrong source throws ClassCastException. The branches read
 * and write the activity's binding, viewModel and countDownTimer, so the activity must be set up
 * before any call. Case 0 toggles the agreement flag that case 4 checks.
 */
package com.cyrorio.pharmacy.module.login.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cyrorio.pharmacy.bean.home.LoginResult
import com.cyrorio.pharmacy.imconfig.isImLoggedIn
import com.cyrorio.pharmacy.imconfig.loginIm
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.util.operationutil.RegexUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import unnamed.CaptchaDialogFragment

/** 登录验证码页的点击与数据观察回调，按 caseIndex 分发 */
class LoginSmsClickHandler(
  private val activity: LoginSmsActivity,
  private val caseIndex: Int,
) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    when (caseIndex) {
      0 -> {
        val it = it as AppCompatImageView
        activity.binding.ivProtocol.isSelected = !activity.binding.ivProtocol.isSelected
      }
      1 -> {
        val it = it as Boolean
        if (it) {
          // Each true value creates and starts a new timer, replacing the stored one; false does
          // nothing.
          activity.countDownTimer = LoginSmsActivity.CodeCountDownTimer(activity)
          activity.countDownTimer?.start()
        }
      }
      2 -> {
        val it = it as Boolean
        if (it) {
          MainActivity.start(activity)
          activity.finish()
        }
      }
      3 -> {
        val it = it as LoginResult
        val userId = it.userId.orEmpty()
        val userSig = it.userSig.orEmpty()
        // Null userId or userSig become empty strings, which skips IM login, as does an existing
        // IM session; the completion result is ignored.
        if (!isImLoggedIn() && userId.isNotEmpty() && userSig.isNotEmpty()) {
          loginIm(activity, userId, userSig) { _ -> }
        }
      }
      4 -> {
        val it = it as TextView
        val mobile = activity.binding.etPhone.text?.toString()?.trim() ?: ""
        val code = activity.binding.etCode.text?.toString()?.trim() ?: ""

        when {
          // The pattern accepts exactly 11 digits starting with 1: 13800138000 passes, 1380013800
          // fails.
          !RegexUtils.matches("^[1]\\d{10}$", mobile) -> ToastUtils.show("请输入正确的手机号码！", false)
          !activity.binding.ivProtocol.isSelected -> ToastUtils.show("请阅读并同意协议！", false)
          else -> activity.viewModel.smsLogin(mobile, code)
        }
      }
      5 -> {
        val it = it as TextView
        val mobile = activity.binding.etPhone.text?.toString()?.trim() ?: ""
        if (!RegexUtils.matches("^[1]\\d{10}$", mobile)) {
          ToastUtils.show("请输入正确的手机号码！", false)
          return
        }
        // The mobile number is stored on the view model before the captcha dialog is shown.
        activity.viewModel.mobile = mobile
        CaptchaDialogFragment.newInstance().show(activity.supportFragmentManager, "CaptchaDialog")
      }
      else -> {
        // Any other caseIndex, including negative ones, opens password login and closes this
        // screen.
        val it = it as TextView
        LoginPasswordActivity.start(activity)
        activity.finish()
      }
    }
  }
}
