package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityCaBinding
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.web.WebActivity
import kotlinx.coroutines.launch

class CaActivity : BaseActivity() {
    companion object {}

    lateinit var binding: ActivityCaBinding
    lateinit var viewModel: UserCenterModel
    private var collectingUrls = false

    override fun initView() {
        viewModel = ViewModelProvider(this)[UserCenterModel::class]
        binding.tvSignStatus.setThrottledClickListener(
            CaSignClickHandler(
                this,
                1
            )
        )
    }

    override fun initData() {
        viewModel.getCaDetail()
        // 注册 CA 签名结果回调
        viewModel.caSignInfoLiveData.observe(this) { signResult ->
            // 调用签名处理方法
            CaSignClickHandler(this, 0).invoke(signResult)
        }

    }

    // 收集签署链接，非空时打开网页
    fun setView() {
        // Only the first call starts the collector: the detail handler calls this on every reload,
        // and a second collector would open the page twice for every emitted url.
        if (collectingUrls) return
        collectingUrls = true
        lifecycleScope.launch {
            // Collection stops while the activity is below STARTED and restarts when it returns,
            // so no web page is opened from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.caSignEvents.collect { url ->
                        if (url != null) {
                            val builder = WebActivity.builder(this@CaActivity)
                            builder.params.url = url
                            builder.start()
                        }
                    }
                }
            }
        }
    }

    // Back from a signing page or the signature pad, the steps are loaded again.
    override fun onRestart() {
        super.onRestart()
        viewModel.getCaDetail()
    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        val view =
            layoutInflater.inflate(R.layout.activity_ca, null, false)
        // initView reads binding, so createView must run first or the lateinit access throws.
        binding = ActivityCaBinding.bind(view)
        return view
    }

    override fun getPageTitle(): String {
        return "CA认证"
    }

}
