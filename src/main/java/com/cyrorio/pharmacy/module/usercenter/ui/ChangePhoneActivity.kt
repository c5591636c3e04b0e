/*
 * Shows the user's stored phone number in masked form and wires up the phone-change screen. The
 * send-code and save buttons each get a throttled ChangePhoneClickHandler with codes 0 and 1. The
 * view model's captchaPassedEvent and mobileChangedEvent are observed by handlers with codes 2 and
 * 3. CodeCountDownTimer runs a 60-second countdown on the send-code button, locking it while it
 * ticks and turning it back into a clickable resend button at the end. The binding is created in
 * inflateContentView and loginViewModel in initView, and both must exist before initView and
 * initData use them.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.databinding.ActivityChangePhoneBinding
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * 手机号更换页面
 *
 */
class ChangePhoneActivity : BaseActivity() {
    /**
     * Cancelled in onDestroy whenever it is non-null.
     */
    var startTimer: CodeCountDownTimer? = null
    lateinit var loginViewModel: LoginViewModel
    lateinit var binding: ActivityChangePhoneBinding

    class CodeCountDownTimer(
        private val activity: ChangePhoneActivity
    ) : CountDownTimer(60000, 1000) {
        /**
         * 倒计时结束，恢复为重新发送、可点击状态
         */
        override fun onFinish() {
            // 恢复按钮为重新发送、可点击状态
            activity.binding.tvGetSms.isClickable = true
            activity.binding.tvGetSms.text = "重新发送"
        }

        /**
         * 更新按钮的剩余时间文本
         */
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 59,400 ms left shows as 59s. Clickability is
            // cleared again on every tick, which keeps the button locked for the whole countdown.
            activity.binding.tvGetSms.text = "重新发送(${millisUntilFinished / 1000}s)"
            activity.binding.tvGetSms.isClickable = false
        }
    }

    /**
     * Reads loginViewModel, so it relies on initView having assigned it first.
     */
    override fun initData() {
        val changePhoneClickHandler = ChangePhoneClickHandler(
            this, 2
        )
        loginViewModel.captchaPassedEvent.observe(this, changePhoneClickHandler::invoke)

        val changePhoneClickHandler1 = ChangePhoneClickHandler(
            this, 3
        )
        loginViewModel.mobileChangedEvent.observe(this, changePhoneClickHandler1::invoke)
    }

    override fun initView() {
        val userCenterModel = ViewModelProvider(this)[UserCenterModel::class.java]
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        AppAccount.getInstance()
        val userPhone = AppSetting.getString("user_phone", "")
        // 展示原手机号脱敏展示
        fun formatPhone(phone: String?): String {
            // Null or whitespace-only input gives an empty string, so nothing is shown after the
            // label.
            val s = phone?.trim().orEmpty()
            if (s.isEmpty()) return ""
            val length = s.length
            return when {
                // Values of up to 7 characters keep only the first and last, e.g. 12345 becomes
                // 1***5, and a single character becomes *.
                length <= 7 -> {
                    when {
                        length <= 1 -> "*"
                        length == 2 -> s.first() + "*"
                        else -> s.first() + "*".repeat(length - 2) + s.last()
                    }
                }

                // From 8 characters on, the first 3 and last 4 stay. For example, 13812345678
                // gives 138****5678, and 9 characters keep their length with 2 stars. Anything
                // over 11 is still capped at 4 stars, so a 12-character value shows as 11.
                length >= 8 -> {
                    val head = s.substring(0, 3)
                    val tail = s.substring(length - 4)
                    val masked = if (length >= 11) "*".repeat(4) else "*".repeat(length - 7)
                    head + masked + tail
                }

                else -> {
                    when {
                        length == 1 -> "*"
                        length == 2 -> s.first() + "*"
                        else -> s.first() + "*".repeat(length - 2) + s.last()
                    }
                }
            }
        }

        binding.tvOldPhone.text = "您当前的手机号为：" + formatPhone(userPhone)

        binding.etPhone.setHintText("请输入您要更换的手机号码")
        binding.etCode.setHintText("请输入验证码")

        binding.tvGetSms.setThrottledClickListener(
            ChangePhoneClickHandler(
                this, 0
            )
        )
        binding.tvSave.setThrottledClickListener(
            ChangePhoneClickHandler(
                this, 1
            )
        )

    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        binding = ActivityChangePhoneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // Stops pending ticks so no callback writes to this activity's views after it is
        // destroyed.
        startTimer?.cancel()
        super.onDestroy()
    }

    override fun getPageTitle(): String {
        return "修改手机号"
    }

}
