/*
 * Drives the forgot-password screen: it limits the phone field, attaches throttled click handlers
 * to four views and routes two view-model events to handlers. Each `ForgetPasswordHandler` gets
 * this activity and an integer code. `BaseActivity` calls `inflateContentView`, `initView` and
 * `initData`, which share `binding` and `viewModel`. Any countdown timer stored in
 * `countDownTimer` is stopped when the activity is destroyed.
 */
package com.cyrorio.pharmacy.module.login.ui

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityForgetPasswordBinding
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel
import com.cyrorio.pharmacy.util.operationutil.MobileNumberInputFilter
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class ForgetPasswordActivity : BaseActivity() {
    /**
     * Assigned in `inflateContentView`, so that must run before `initView` touches any view, or
     * this lateinit access throws.
     */
    lateinit var binding: ActivityForgetPasswordBinding
    lateinit var viewModel: LoginViewModel
    /**
     * Null until a countdown is stored here; `onDestroy` cancels it only if set.
     */
    var countDownTimer: ForgetPasswordCountDownTimer? = null

    override fun initView() {
        // Scoped to this activity, so repeated lookups during its lifetime return the same
        // view-model instance.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        val filters = arrayOf(
            MobileNumberInputFilter(),
            InputFilter.LengthFilter(11),
        )
        // Setting `filters` replaces any filters declared in the layout; `LengthFilter(11)` caps
        // the phone input at 11 characters.
        binding.etPhone.filters = filters
        // The second handler argument selects which action it runs.
        binding.tvGetSms.setThrottledClickListener(
            ForgetPasswordHandler(
                this,
                4
            )
        )
        binding.tvSave.setThrottledClickListener(
            ForgetPasswordHandler(
                this,
                5
            )
        )
        binding.ivShowPassWordNew.setThrottledClickListener(
            ForgetPasswordHandler(
                this,
                2
            )
        )
        binding.ivShowPassWordNewConfirm.setThrottledClickListener(
            ForgetPasswordHandler(
                this,
                3
            )
        )

    }

    override fun initData() {
        // Observed with this activity as lifecycle owner; `::invoke` adapts each handler into the
        // observer callback.
        viewModel.captchaPassedEvent.observe(
            this, ForgetPasswordHandler(
                this,
                0
            )::invoke
        )
        viewModel.passwordChangedEvent.observe(
            this, ForgetPasswordHandler(
                this,
                1
            )::invoke
        )
    }


    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }


    override fun getPageTitle(): String {
        return "忘记密码"

    }

    override fun inflateContentView(): View {
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // Cancelled before `super` because the timer keeps this activity and writes to its views
        // on every tick.
        countDownTimer?.cancel()
        super.onDestroy()

    }


}
