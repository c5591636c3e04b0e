/*
 * Shows a paged, searchable list of pre-consultations for one supplier. The supplier's count
 * record arrives as JSON in the launching intent. Every load goes through loadConsultations, which
 * stores the refresh flag and then asks PreConsultationModel for a page filtered by keyword and
 * supplier. LiveData observers pass results, messages and delete outcomes to
 * PreConsultationListCallback with numeric codes, and row child clicks go through
 * ListItemChildClickListener the same way. While the screen is started, MainViewModel's
 * publicEvents decide whether to show the no-package dialog or open PrescriptionApplyActivity for
 * selectedConsultation.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.bean.home.PreConsultationCntVo
import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.cyrorio.pharmacy.databinding.ActivityBaseToolbarBinding
import com.cyrorio.pharmacy.databinding.ActivityPreConsultationListBinding
import com.cyrorio.pharmacy.module.main.adapter.PreConsultationListAdapter
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.PreConsultationModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.widget.switchbutton.showNoComboDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class PreConsultationListActivity : BaseActivity() {

    companion object {}

    /**
     * Assigned in inflateContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPreConsultationListBinding
    lateinit var viewModel: PreConsultationModel
    lateinit var adapter: PreConsultationListAdapter

    /**
     * Set in initToolbar; its erpSupplier scopes every list request, and an empty string is sent
     * when this is null.
     */
    private var consultationCnt: PreConsultationCntVo? = null
    /**
     * Holds the normalized keyword: trimmed, and null when blank, so "" and "  " both mean no
     * filter and compare equal in search.
     */
    private var searchKeyword: String? = null
    /**
     * Read by the package-event handler in initData; if unset, PrescriptionApplyActivity receives
     * a null id.
     */
    var selectedConsultation: PreConsultationVo? = null
    var isRefresh = true

    val mainViewModel: MainViewModel by viewModels()

    override fun getUiType() = BaseActivity.UIType.DEFAULT

    override fun inflateContentView(): View {
        binding = ActivityPreConsultationListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initToolbar(binding: ActivityBaseToolbarBinding) {
        val intent = intent
        val jsonStr = intent?.getStringExtra("PreConsultationCntVo") ?: ""
        // Uses the generated kotlinx.serialization serializer, so the extra must hold JSON
        // matching PreConsultationCntVo.
        consultationCnt = Json.decodeFromString(PreConsultationCntVo.serializer(), jsonStr)

        // 标题显示 consultationCnt.erpSupplierOutput
        binding.tvTitle.text = consultationCnt?.erpSupplierOutput ?: ""

        // 返回按钮
        binding.ivBack.setThrottledClickListener(PreConsultationListCallback(this, 4))
    }

    override fun onStart() {
        super.onStart()
        // 恢复可见的时候重新加载列表
        isRefresh = true
        // Runs on every return to the foreground, so the list restarts from page 1 each time the
        // screen becomes visible again.
        loadConsultations(isRefresh = true)
    }

    override fun getPageTitle(): String = ""

    override fun initView() {
        // Must be assigned before the observers below and before any load, because
        // loadConsultations calls into it.
        viewModel = ViewModelProvider(this)[PreConsultationModel::class.java]

        // 搜索框清空时取消关键字搜索
        binding.etSearchPre.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only an empty or blank box triggers a search here; typed text is searched only
                // through the editor action listener.
                if (s?.toString().isNullOrBlank()) {
                    search(null)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 搜索按钮点击事件
        binding.etSearchPre.setOnEditorActionListener(SearchEditorActionListener(this, 1))

        val listAdapter = PreConsultationListAdapter()
        listAdapter.setOnItemClickListener(com.google.common.net.a_2(18) as BaseQuickAdapter.OnItemClickListener<PreConsultationVo>)
        // 外院处方
        listAdapter.addOnItemChildClickListener(R.id.tv_external_prescription, ListItemChildClickListener(this, listAdapter, 0))
        // 去问诊：先查询问诊套餐，可用时打开开方申请
        listAdapter.addOnItemChildClickListener(R.id.tv_go_consult, ListItemChildClickListener(this, listAdapter, 1))
        listAdapter.addOnItemChildClickListener(R.id.iv_delete, ListItemChildClickListener(this, listAdapter, 2))
        adapter = listAdapter

        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addItemDecoration(
            RvItemDecoration(16f)
        )

        // 加载更多或者下拉刷新的操作
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                // Refresh and load-more differ only in the flag: true makes the list callback
                // replace the items, false makes it append the next page.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    isRefresh = true
                    loadConsultations(isRefresh = true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    isRefresh = false
                    loadConsultations(isRefresh = false)
                }
            }
        )

        // 列表为空
        viewModel.messageLiveData.observe(this) { PreConsultationListCallback(this, 0)(it) }

        // 加载中
        viewModel.dataLiveData.observe(this) { PreConsultationListCallback(this, 1)(it) }

        // The callback reads the isRefresh field, so every caller sets it before loading to decide
        // between replacing and appending.
        viewModel.consultationList.observe(this) { PreConsultationListCallback(this, 2)(it) }

        // 删除后刷新列表
        viewModel.deleteResult.observe(this) { PreConsultationListCallback(this, 3)(it) }
    }

    override fun initData() {
        // 监听套餐可用性事件
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels a handler still running when a newer event arrives;
                    // repeatOnLifecycle stops collecting below STARTED and restarts on return.
                    mainViewModel.publicEvents.collectLatest { event ->
                        if (event is MainViewModel.MainEvent.ReceivePackageMessage) {
                            val packageBean = event.packageInfo
                            // If packageBean is null, both comparisons are false, so the else
                            // branch opens the apply screen; the dialog appears only when both
                            // flags are explicitly false.
                            if (packageBean?.canUseImage == false && packageBean?.canUseVideo == false) {
                                showNoComboDialog(this@PreConsultationListActivity)
                            } else {
                                PrescriptionApplyActivity.start(
                                    this@PreConsultationListActivity,
                                    selectedConsultation?.id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: " abc " becomes "abc"; if searchKeyword is already "abc" the call returns without
     * reloading, but the keyboard is hidden either way.
     */
    fun search(keyword: String?) {
        KeyboardUtils.hideSoftInput(this)
        // ifBlank maps an all-space keyword to null, matching the cleared-box case.
        val trim = keyword?.trim()?.ifBlank { null }
        if (trim == searchKeyword) return
        searchKeyword = trim
        loadConsultations(isRefresh = true)
    }

    fun loadConsultations(isRefresh: Boolean) {
        // Search and delete reload page 1 too: the list observer replaces only when the field says so.
        this.isRefresh = isRefresh
        // Missing keyword or supplier is sent as an empty string rather than null.
        viewModel.getPreConsultationList(
            isRefresh,
            searchKeyword ?: "",
            consultationCnt?.erpSupplier ?: ""
        )
    }
}
