/*
 * Shows a prescribing screen that renders HTML from the main view model in a WebView and closes
 * itself on several signals. The base activity calls initData, inflateContentView and initView,
 * and initView needs the binding assigned during inflation. Three coroutines in lifecycleScope
 * each collect one flow: cancel-reason events, user info, and main events.
 */
package com.cyrorio.pharmacy.module.prescribe.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityPrescribeBinding
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.prescribe.CancelReasonViewModel
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import kotlinx.coroutines.launch

class PrescribeActivity : BaseActivity() {
    private lateinit var binding: ActivityPrescribeBinding
    /**
     * Lazy, so the provider runs on first use; both view models are owned by this activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    private val cancelReasonViewModel: CancelReasonViewModel by lazy {
        ViewModelProvider(this).get(CancelReasonViewModel::class.java)
    }

    companion object {
        const val defaultMode: Int = 0;
    }

    /**
     * Falls back to empty when the intent has no extra, so it is never null.
     */
    private var consultationId: String = ""
    override fun initData() {
        // 获取 consultationId，并确保它不为null
        consultationId = intent.getStringExtra("consultationId") ?: ""
    }

    override fun getUiType(): BaseActivity.UIType = BaseActivity.UIType.DEFAULT

    override fun inflateContentView(): View {
        // Must run before initView, or reading the lateinit binding throws.
        binding = ActivityPrescribeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.tvPass.setThrottledClickListener { }
        binding.tvCancel.setThrottledClickListener {
            finish()
        }
        // Without repeatOnLifecycle this collects until the scope is cancelled on destroy,
        // including while stopped; only a true event finishes.
        lifecycleScope.launch {
            cancelReasonViewModel.events.collect { event ->
                if (event == true) {
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            // CREATED keeps collecting from creation until destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mainViewModel.userInfo.collect { value ->
                    DevLog.d("PrescribeDebug", "start html")
                    // Null values are skipped, so the WebView keeps whatever page it last showed.
                    if (value != null) {
                        binding.webView.loadDataWithBaseURL(null, value.toString(), "text/html", "UTF-8", null)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // FinishSelf closes the screen, while StartConsultationFailed is only logged and
                // the screen stays open.
                mainViewModel.publicEvents.collect { event ->
                if (event is MainViewModel.MainEvent.FinishSelf) {
                    finish()
                }
                if (event is MainViewModel.MainEvent.StartConsultationFailed) {
                    Log.e("PrescribeDebug", "activity failed")
                }
            }
            }
        }
    }

    override fun getPageTitle(): String = "开处方"
}
