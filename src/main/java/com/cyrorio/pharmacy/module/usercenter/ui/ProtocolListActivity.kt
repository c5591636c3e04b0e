package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityProtocolListBinding
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * Lists the service agreements. Each row opens ProtocolDetailsActivity for one agreement.
 */
class ProtocolListActivity : BaseActivity() {

    private lateinit var binding: ActivityProtocolListBinding
    private lateinit var viewModel: UserCenterModel
    override fun getPageTitle() = "服务协议"

    override fun getUiType() = UIType.DEFAULT

    override fun inflateContentView(): View {
        val binding = ActivityProtocolListBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[UserCenterModel::class.java]

        // The agreement is identified by the ProtocolDetailsActivity.KEY extra. The page heading
        // is passed separately under "title".
        binding.relDataProtocol.setThrottledClickListener {
            startActivity(Intent(this, ProtocolDetailsActivity::class.java).apply {
                putExtra(ProtocolDetailsActivity.KEY, KeyDataProtocol)
                putExtra("title", "数据隐私协议")
            })
        }
        binding.relAppProtocol.setThrottledClickListener {
            startActivity(Intent(this, ProtocolDetailsActivity::class.java).apply {
                putExtra(ProtocolDetailsActivity.KEY, KeyTerminalApplication)
                putExtra("title", "终端软件协议")
            })
        }
    }

    companion object
}
