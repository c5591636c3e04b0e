/*
 * SMS-code login screen built on BaseActivity's hooks. inflateContentView sets binding, initView
 * creates the view model and wires up the views, and initData observes the view model's events.
 * Clicks and observed events go to LoginSmsClickHandler instances that differ only by type code,
 * so each code must match what the view or event delivers. CodeCountDownTimer drives the resend
 * button's text and clickability, and onDestroy cancels whatever timer is stored in
 * countDownTimer.
 */
package com.cyrorio.pharmacy.module.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityLoginSmsBinding
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel
import com.cyrorio.pharmacy.util.operationutil.MobileNumberInputFilter
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.setupClickableProtocolText

/**
 * 验证码登录
 */
class LoginSmsActivity : BaseActivity() {

    /**
     * Null until a timer is assigned. It is held here so onDestroy can stop it.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var binding: ActivityLoginSmsBinding
    lateinit var viewModel: LoginViewModel

    companion object {
        /**
         * A non-Activity context has no task to join, so NEW_TASK is added; CLEAR_TASK also clears
         * that task's existing activities.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, LoginSmsActivity::class.java).apply {
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                })
        }
    }

    
    override fun getUiType(): BaseActivity.UIType {
        return BaseActivity.UIType.CUSTOM
    }

    
    override fun inflateContentView(): View {
        // initView reads binding, so this must run before it; reading binding earlier throws
        // UninitializedPropertyAccessException.
        binding = ActivityLoginSmsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // 键盘弹出时为根布局留出底部空间
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, { view, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Bottom padding equals the keyboard height, for example 0 when it is hidden and 800
            // px when it is 800 px tall. Returning CONSUMED stops these insets from reaching child
            // views.
            view.setPadding(0, 0, 0, imeHeight)
            WindowInsetsCompat.CONSUMED
        })
        binding.tvProtocol.setupClickableProtocolText(LoginSmsAction(this, 1), LoginSmsAction(this, 2))
        // 手机号输入限制为11位
        binding.etPhone.filters = arrayOf(MobileNumberInputFilter(), InputFilter.LengthFilter(11))
        // 手机号输入框提示文字
        binding.etPhone.setHintText("请输入手机号")
        // 验证码输入框提示文字
        binding.etCode.setHintText("请输入验证码")

        // Throttled listeners ignore rapid repeat taps. Each view gets its own handler with a
        // distinct type code.
        binding.tvLogin.setThrottledClickListener(LoginSmsClickHandler(this, 4))

        binding.tvSms.setThrottledClickListener(LoginSmsClickHandler(this, 5))

        binding.tvGoPassWord.setThrottledClickListener(LoginSmsClickHandler(this, 6))

        binding.ivProtocol.post {
            // Converts 4 dp to pixels. At density 2.75 this gives 4 × 2.75 = 11 px on every side.
            val padding = (4 * binding.ivProtocol.resources.displayMetrics.density).toInt()
            binding.ivProtocol.setPadding(padding, padding, padding, padding)
        }

        binding.ivProtocol.setThrottledClickListener(LoginSmsClickHandler(this, 0))
    }

    override fun initData() {
        // Observers are tied to this activity's lifecycle, so they stop once it is destroyed.
        viewModel.captchaPassedEvent.observe(this, LoginSmsClickHandler(this, 1)::invoke)
        viewModel.loginSuccessEvent.observe(this, LoginSmsClickHandler(this, 2)::invoke)
        viewModel.resultEvent.observe(this, LoginSmsClickHandler(this, 3)::invoke)
    }

    /**
     * Built on first access from LoginSmsAction(this, 0).
     */
    val lazyHelper by lazy(LoginSmsAction(this, 0))

    // 验证码倒计时
    class CodeCountDownTimer(private val activity: LoginSmsActivity) : CountDownTimer(60000, 1000) {
        override fun onTick(showNum: Long) {
            // showNum is the remaining time in milliseconds; 45300 shows as "45s" because of
            // integer division.
            activity.binding.tvSms.text = "重新发送(${showNum / 1000}s)"
            // Set on every tick so the button stays unclickable for the whole 60 seconds.
            activity.binding.tvSms.isClickable = false
        }

        override fun onFinish() {
            activity.binding.tvSms.isClickable = true
            activity.binding.tvSms.text = "重新发送"
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops later ticks from writing into this activity's
        // views.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
