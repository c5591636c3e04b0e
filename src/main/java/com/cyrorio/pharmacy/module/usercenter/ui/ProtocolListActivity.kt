package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityProtocolListBinding
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * Lists the service agreements. Each row opens one agreement in WebActivity.
 */
class ProtocolListActivity : BaseActivity() {

    private lateinit var binding: ActivityProtocolListBinding
    lateinit var viewModel: UserCenterModel
    override fun getPageTitle() = "服务协议"

    override fun getUiType() = UIType.DEFAULT

    override fun inflateContentView(): View {
        val binding = ActivityProtocolListBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[UserCenterModel::class.java]

        // Each row opens its agreement in the web page: 0 the privacy agreement, 1 the terms.
        binding.relDataProtocol.setThrottledClickListener(ProtocolLinkClickHandler(this, 0))
        binding.relAppProtocol.setThrottledClickListener(ProtocolLinkClickHandler(this, 1))
    }

    companion object
}
