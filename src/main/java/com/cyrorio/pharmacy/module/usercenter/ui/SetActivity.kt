/*
 * Builds the system settings page: initView fills the version label, binds each row to a throttled
 * click handler, and routes toastEvent values from UserCenterModel into a SetPageActionHandler.
 * Change password, logout and toasts share that handler type and differ only by the codes 0, 1 and
 * 2, while the cache row goes to UiCallbackHandler with 22. binding is set in inflateContentView,
 * which has to run before initView reads it.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivitySetBinding
import com.cyrorio.pharmacy.module.main.vm.UiCallbackHandler
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.operationutil.AppUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * 设置页
 */
class SetActivity : BaseActivity() {

    companion object {}

    lateinit var binding: ActivitySetBinding

    lateinit var viewModel: UserCenterModel

    override fun initView() {
        viewModel = ViewModelProvider(this)[UserCenterModel::class]
        binding.tvVersion.text = AppUtils.getAppVersionName()
        // Each row gets its own SetPageActionHandler instance; only the code argument differs.
        binding.relChangePassword.setThrottledClickListener(SetPageActionHandler(this, 0))
        binding.tvLogout.setThrottledClickListener(SetPageActionHandler(this, 1))
        binding.relCache.setThrottledClickListener { UiCallbackHandler(22)(it) }
        // The other rows open their pages: phone number, notifications, and the agreements ("about us").
        binding.relChangePhone.setThrottledClickListener { startActivity(Intent(this, ChangePhoneActivity::class.java)) }
        binding.relNotifySet.setThrottledClickListener { startActivity(Intent(this, NotifySetActivity::class.java)) }
        binding.relAboutUs.setThrottledClickListener { startActivity(Intent(this, ProtocolListActivity::class.java)) }
        // With this activity as the owner, toasts arrive only while the page is at least started,
        // and the observer is removed on destroy.
        viewModel.toastEvent.observe(this) { SetPageActionHandler(this, 2)(it) }
    }

    override fun initData() {
    }

    override fun getUiType(): UIType = UIType.DEFAULT

    override fun inflateContentView(): View {
        binding = ActivitySetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String = "系统设置"
}
