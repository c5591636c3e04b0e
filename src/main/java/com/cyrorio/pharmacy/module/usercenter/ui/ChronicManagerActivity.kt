/*
 * Shows a chronic-disease patient list with search, pull-to-refresh and load-more. onCreate sets
 * up the status bar, the search box, the list adapter with its click handlers and the refresh
 * layout. It then observes the view model's messageLiveData, dataLiveData and patientList through
 * ChronicManagerStateHandler instances coded 1 to 3, and code 0 handles the back button set in
 * initView. Every load goes through loadChronicList, which splits the current keyword into a name
 * or a general search key. onStart reloads the first page each time the screen becomes visible.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.databinding.ActivityChronicManagerBinding
import com.cyrorio.pharmacy.module.main.adapter.ChronicManagerListAdapter
import com.cyrorio.pharmacy.module.usercenter.vm.ChronicManagerModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class ChronicManagerActivity : BaseActivity() {

    lateinit var binding: ActivityChronicManagerBinding
    var listAdapter: ChronicManagerListAdapter? = null
    lateinit var viewModel: ChronicManagerModel
    /**
     * Trimmed search term, or null when there is none; onKeywordChanged stores empty text as null
     * so a blank box and a cleared box compare equal.
     */
    var keyword: String? = null
    /**
     * Records whether the latest request is a refresh (true) or a load-more (false), and is set
     * just before each loadChronicList call.
     */
    var isRefresh = true


    override fun getUiType() = UIType.CUSTOM

    override fun inflateContentView(): View {
        binding = ActivityChronicManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String {
        return "慢病管理"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is used right after this call, so the base class must have inflated it through
        // inflateContentView by then.
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ChronicManagerModel::class.java]
        //沉浸式状态栏，设置状态栏颜色
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        //搜索框
        binding.etSearchChronicManager.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only clearing the box acts here: blank text resets the keyword and reloads, while
            // typed text waits for the editor action listener set below.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString().isNullOrBlank()) {
                    onKeywordChanged(null)
                }
            }
        })
        binding.etSearchChronicManager.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        listAdapter = ChronicManagerListAdapter().also { adapter ->
            adapter.setOnItemClickListener(ListItemClickHandler(0, this, adapter))
            // The edit icon and the edit text each get their own ChronicItemChildClickListener,
            // told apart by codes 0 and 1.
            adapter.addOnItemChildClickListener(R.id.iv_edit_icon, ChronicItemChildClickListener(this, adapter, 0))
            adapter.addOnItemChildClickListener(R.id.tv_edit, ChronicItemChildClickListener(this, adapter, 1))
        }
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addItemDecoration(RvItemDecoration(16f))

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                // Both paths go through loadChronicList with the current keyword, so paging keeps
                // the active search.
                loadChronicList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                loadChronicList(false)
            }
        })

        val chronicManagerStateHandler = ChronicManagerStateHandler(this, 1)
        viewModel.messageLiveData.observe(this, chronicManagerStateHandler::invoke)

        val chronicManagerStateHandler1 = ChronicManagerStateHandler(this, 2)
        viewModel.dataLiveData.observe(this, chronicManagerStateHandler1::invoke)

        val chronicManagerStateHandler2 = ChronicManagerStateHandler(this, 3)
        viewModel.patientList.observe(this, chronicManagerStateHandler2::invoke)
    }

    override fun initView() {
        binding.ivBack.setThrottledClickListener(
            ChronicManagerStateHandler(this, 0)
        )
        binding.tvTitle.text = "慢病管理"
    }

    override fun onStart() {
        super.onStart()
        isRefresh = true
        loadChronicList(true)
    }

    /**
     * 加载慢病列表
     */
    fun loadChronicList(isRefresh: Boolean) {
        // Only an all-Chinese keyword is sent as completeName, and anything else is sent as
        // searchKey. For example, 高血压 gives completeName 高血压 and an empty searchKey, while 138 or
        // 高a gives an empty completeName and the text as searchKey. With a null keyword both are
        // empty strings whatever the regex returns.
        val isChinese = RegexUtils.isMatch("^[\\u4e00-\\u9fa5]+\$", keyword)
        val completeName = (keyword ?: "").let { if (isChinese) it else "" }
        val searchKey = (keyword ?: "").let { if (isChinese) "" else it }
        viewModel.getChronicManagerList(isRefresh, completeName, searchKey)
    }

    // 搜索处理
    fun onKeywordChanged(text: String?) {
        // The keyboard is hidden even when the keyword is unchanged and no reload follows.
        KeyboardUtils.hideSoftInput(this)
        val newKeyword = text?.trim().orEmpty().takeIf { it.isNotEmpty() }
        // Skips duplicate searches, e.g. " abc " entered after abc trims to the same value and
        // triggers no request.
        if (newKeyword == keyword) return
        keyword = newKeyword
        loadChronicList(true)
    }

    companion object
}
