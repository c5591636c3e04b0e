/*
 * Runs the launch screen. If the privacy agreement flag is stored, it asks the view model for a
 * version check; otherwise it shows the agreement dialog. While the activity is started, it
 * collects version results: a null result moves on at once, and any other shows an update dialog.
 * Moving on waits briefly, then opens the main screen if a user token is stored, or password login
 * otherwise, and finishes this activity.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.databinding.ActivityWelcomeBinding
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.tool.StringUtil
import com.cyrorio.pharmacy.widget.switchbutton.AgreementDialog
import com.cyrorio.pharmacy.widget.switchbutton.UpdateDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WelcomeActivity : BaseActivity() {

    internal lateinit var viewModel: MainViewModel
    override fun initView() {
        viewModel=ViewModelProvider(this)[MainViewModel::class.java]
        val accountStorage = AppAccount.getInstance()
        // When nothing is stored the flag reads false, so the agreement dialog is shown.
        val hasAgreedPrivacy = AppSetting.mmkv.decodeBool("privacy_agreed", false)

        if (hasAgreedPrivacy) {
            // 用户已同意协议，直接跳转
            Log.d("WelcomeActivity", "用户已同意协议，直接跳转")
             viewModel.checkVersion()
        } else {
            // 显示协议弹窗
            Log.d("WelcomeActivity", "用户未同意协议，显示弹窗")
            val agreementDialog = AgreementDialog()
            agreementDialog.title = agreementDialog.title
            agreementDialog.content = null
            agreementDialog.btnConfirmContent = null
            agreementDialog.btnClick = WelcomeActivityAction(this,1)
            agreementDialog.isForce = false
            agreementDialog.onDismiss = null
            agreementDialog.showAllowingStateLossSafely(this)
        }

        // repeatOnLifecycle starts collection each time the activity reaches STARTED and cancels
        // it when the activity drops below, so results are not handled while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 版本信息
                launch {
                    // collectLatest would cancel work for an older value when a newer one arrives,
                    // but nothing below suspends, so each value is handled fully.
                    viewModel.consultationEvents.collectLatest { version ->
                        if (version == null) {
                            navigateNext()
                        } else {
                            try {
                                val htmlContent = version.updateContents
                                // Only a flag of exactly 1 forces the update; 0 or any other value
                                // leaves it optional.
                                val force = version.forcedUpdateFlag == 1L
                                val updateDialog = UpdateDialog()
                                updateDialog.title = "发现新版本"
                                updateDialog.content = htmlContent
                                updateDialog.btnConfirmContent = "去更新"
                                updateDialog.btnClick = {
                                    // 打开下载地址
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl)))
                                }
                                updateDialog.isForce = force
                                // Dismissing the update dialog runs WelcomeActivityAction with
                                // index 0.
                                updateDialog.onDismiss = WelcomeActivityAction(this@WelcomeActivity,0)
                                updateDialog.showAllowingStateLossSafely(this@WelcomeActivity)


                            } catch (e: Exception) {
                                // A failure while building or showing the dialog is only logged,
                                // and nothing on this path moves on to the next screen.
                                Log.e("WorkBenchesFragment", "showUpdateDialog error = ${e.message}")
                            }
                        }
                    }
                }

            }
        }
    }

    override fun getUiType(): BaseActivity.UIType = BaseActivity.UIType.CUSTOM

    override fun inflateContentView(): View {
        return ActivityWelcomeBinding.inflate(layoutInflater).root
    }

    internal fun navigateNext() {
        lifecycleScope.launch {
            delay(100)

            val account = AppAccount.getInstance()
            // A missing token, an empty token or an exception while reading it all lead to the
            // login screen.
            val hasToken = try {
                StringUtil.isNotEmpty(AppSetting.getString("user_token", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            if(hasToken) {
                MainActivity.start(this@WelcomeActivity)
            } else {
                LoginPasswordActivity.start(this@WelcomeActivity)
            }
            // Finishing removes the welcome screen, so pressing back on the next screen does not
            // return here.
            finish()
        }

    }


}
