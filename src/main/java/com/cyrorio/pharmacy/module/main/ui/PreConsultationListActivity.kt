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

    companion object

    lateinit var binding: ActivityPreConsultationListBinding
    lateinit var viewModel: PreConsultationModel
    lateinit var adapter: PreConsultationListAdapter

    private var consultationCnt: PreConsultationCntVo? = null
    private var searchKeyword: String? = null
    private var selectedConsultation: PreConsultationVo? = null
    private var isRefresh = true

    private val mainViewModel: MainViewModel by viewModels()

    override fun getUiType() = BaseActivity.UIType.DEFAULT

    override fun inflateContentView(): View {
        binding = ActivityPreConsultationListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initToolbar(binding: ActivityBaseToolbarBinding) {
        val intent = intent
        val jsonStr = intent?.getStringExtra("PreConsultationCntVo") ?: ""
        consultationCnt = Json.decodeFromString(PreConsultationCntVo.serializer(), jsonStr)

        // 标题显示 consultationCnt.erpSupplierOutput
        binding.tvTitle.text = consultationCnt?.erpSupplierOutput ?: ""

        // 返回按钮
        binding.ivBack.setThrottledClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // 恢复可见的时候重新加载列表
        isRefresh = true
        // Reload from the first page each time the screen becomes visible again.
        loadConsultations(isRefresh = true)
    }

    override fun getPageTitle(): String = ""

    override fun initView() {
        viewModel = ViewModelProvider(this)[PreConsultationModel::class.java]

        // 搜索框清空时取消关键字搜索
        binding.etSearchPre.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box drops the keyword, and search only reloads if a keyword was
                // set.
                if (s?.toString().isNullOrBlank()) {
                    search(null)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 搜索按钮点击事件
        binding.etSearchPre.setOnEditorActionListener { _, _, _ ->
            search(binding.etSearchPre.text?.toString())
            // Returning true consumes every editor action, whatever its id.
            true
        }

        val listAdapter = PreConsultationListAdapter()
        listAdapter.setOnItemClickListener(com.google.common.net.a_2(18))
        listAdapter.addOnItemChildClickListener(R.id.tv_external_prescription) { _, _, position ->
            selectedConsultation = listAdapter.getItem(position)
            mainViewModel.checkShowExternal()
        }
        listAdapter.addOnItemChildClickListener(R.id.tv_go_consult) { _, _, position ->
            selectedConsultation = listAdapter.getItem(position)
            PrescriptionApplyActivity.start(this@PreConsultationListActivity,
                selectedConsultation?.id)
        }
        listAdapter.addOnItemChildClickListener(R.id.iv_delete) { _, _, position ->
            listAdapter.getItem(position)?.let {
                viewModel.deletePreConsultation(it.id)
            }
        }
        adapter = listAdapter

        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addItemDecoration(
            RvItemDecoration(16f)
        )

        // 加载更多或者下拉刷新的操作
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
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

        viewModel.messageLiveData.observe(this) { message ->
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            message.show(this@PreConsultationListActivity)
        }

        viewModel.dataLiveData.observe(this) { result ->
            // 结束上下拉刷新动画
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()

            val dataList = result
            // The adapter reads the isRefresh field, not the request's argument, so every caller
            // sets the field before loading to decide between replacing and appending.
            adapter.submitSmart(dataList, isRefresh)
            // 如果是刷新且数据为空，显示无数据提示
            binding.relNoData.visibility = if (isRefresh && dataList.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.consultationList.observe(this) { list ->
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            adapter.submitList(list)
        }

        viewModel.deleteResult.observe(this) { isSuccess ->
            if (isSuccess) {
                // 刷新列表
                loadConsultations(true)
                "${viewModel.messagePrefixResourceId.getString()}删除成功！".showMessage(this)
            } else {
                "删除失败！".showNotificationMessage(this)
            }
        }
    }

    override fun initData() {
        // 监听套餐可用性事件
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                launch {
                    mainViewModel.publicEvents.collectLatest { event ->
                        if (event is MainViewModel.MainEvent.ReceivePackageMessage) {
                            val packageBean = event.packageInfo
                            // The dialog appears only when both flags are false; a null
                            // packageBean or any flag not false opens the apply screen.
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

    private fun search(keyword: String?) {
        KeyboardUtils.hideSoftInput(this)
        // Blank input counts as no keyword, e.g. "  abc " becomes "abc" and "   " becomes null.
        val trim = keyword?.trim()?.ifBlank { null }
        // Repeating the current keyword, or clearing an already empty search, returns here without
        // reloading.
        if (trim == searchKeyword) return
        searchKeyword = trim
        loadConsultations(isRefresh = true)
    }

    private fun loadConsultations(isRefresh: Boolean) {
        viewModel.getPreConsultationList(
            isRefresh,
            searchKeyword ?: "",
            consultationCnt?.erpSupplier ?: ""
        )
    }
}
