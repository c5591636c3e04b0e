/*
 * Drives the password-login screen, which `start` opens as a fresh task. `initView` pads the root
 * for the system bars and limits the phone field. It also attaches throttled click handlers to
 * five views, each a `LoginPasswordHandler` with an integer code, clears the protocol selection
 * and makes the protocol text clickable. `initData` routes two view-model events to handlers with
 * their own codes. `binding` comes from `inflateContentView` and must exist before `initView`
 * runs.
 */
package com.cyrorio.pharmacy.module.login.ui

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityLoginPasswordBinding
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel
import com.cyrorio.pharmacy.util.operationutil.MobileNumberInputFilter
import com.cyrorio.pharmacy.util.operationutil.Utils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.setupClickableProtocolText

class LoginPasswordActivity : BaseActivity() {
    companion object {
        fun start(context: Context?) {
            // A null context falls back to `Utils.getApp()`. `FLAG_ACTIVITY_NEW_TASK` lets a
            // non-activity context start this activity. Together with `CLEAR_TASK`, it removes the
            // existing task, so this screen is left as its only activity.
            val contextTmp = context ?: Utils.getApp()
            val starter = Intent(contextTmp, LoginPasswordActivity::class.java)
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            contextTmp.startActivity(starter)

        }

    }

    lateinit var binding: ActivityLoginPasswordBinding
    lateinit var viewModel: LoginViewModel
    /**
     * The `LoginPasswordAction` object is built with the activity but invoked only on the first
     * read of `lazyValue`. Later reads return the cached result.
     */
    val lazyValue by lazy(LoginPasswordAction(this, 2))

    override fun initView() {
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // The root's padding follows the system-bar insets, so the content stays out from under
        // the status and navigation bars. The insets are returned, so they are not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val filters = arrayOf(
            MobileNumberInputFilter(),
            InputFilter.LengthFilter(11),
        )
        binding.etPhone.filters = filters
        // The second handler argument selects which action it runs.
        binding.ivShowPassWord.setThrottledClickListener(
            LoginPasswordHandler(
                this,
                2
            )
        )
        binding.tvLogin.setThrottledClickListener(LoginPasswordHandler(this, 1))
        binding.tvGoCode.setThrottledClickListener(
            LoginPasswordHandler(
                this, 3
            )
        )
        binding.tvForget.setThrottledClickListener(
            LoginPasswordHandler(
                this,
                4
            )
        )
        val ivProtocol: View = binding.ivProtocol
        // Posted to the view's queue, so the deselect runs after the rest of `initView`, leaving
        // the protocol icon unselected when the screen opens.
        ivProtocol.post { ivProtocol.isSelected = false }
        binding.ivProtocol.setThrottledClickListener(
            LoginPasswordHandler(
                this, 5
            )
        )

        // Two differently coded `LoginPasswordAction` instances back the clickable parts of the
        // protocol text.
        binding.tvProtocol.setupClickableProtocolText(
            LoginPasswordAction(this, 0),
            LoginPasswordAction(this, 1),
        )
    }

    override fun getUiType(): UIType {
        return UIType.CUSTOM
    }

    override fun inflateContentView(): View {
        binding = ActivityLoginPasswordBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initData() {
        // Both observers are tied to this activity's lifecycle, so they stop with it.
        viewModel.loginSuccessEvent.observe(
            this, LoginPasswordHandler(
                this, 6
            )::invoke
        )
        viewModel.resultEvent.observe(
            this, LoginPasswordHandler(
                this, 0
            )::invoke
        )
    }


}
