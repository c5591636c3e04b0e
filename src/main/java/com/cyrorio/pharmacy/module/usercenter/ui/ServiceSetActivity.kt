/*
 * Shows the service settings page: on start it asks UserCenterModel for the service settings
 * detail and passes each value emitted on serviceSetEvent to a ScreenCallback built with 5 and
 * this activity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityServiceSetBinding
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel

class ServiceSetActivity : BaseActivity() {

    companion object {}

    lateinit var binding: ActivityServiceSetBinding

    lateinit var viewModel: UserCenterModel

    override fun initView() {
        // Both lookups go through this activity's ViewModelStore, so MainViewModel is created here
        // and any later lookup with this owner gets the same instance back.
        viewModel = ViewModelProvider(this)[UserCenterModel::class.java]
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    override fun initData() {
        viewModel.getServiceSetDetail()
        viewModel.serviceSetEvent.observe(this) { ScreenCallback(5, this)(it) }
    }

    override fun getUiType(): UIType = UIType.DEFAULT

    override fun inflateContentView(): View {
        binding = ActivityServiceSetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String = "服务设置"
}
