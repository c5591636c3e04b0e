/*
 * Lists prescriptions the user can import, with paging, pull-to-refresh and a keyword search. The
 * list state lives in ImportPrescriptionModel. loadImportPrescriptions asks it for the first page
 * or the next page with the current keyword, and the four LiveData observers push its results back
 * into the screen through ImportPrescriptionResultHandler. keyword is changed only by search,
 * which reloads from the first page, and isRefresh records whether the latest request was a
 * first-page load. onStart reloads the first page every time the screen becomes visible.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.databinding.ActivityImportPrescriptionBinding
import com.cyrorio.pharmacy.module.main.adapter.ImportPrescriptionListAdapter
import com.cyrorio.pharmacy.module.main.vm.ImportPrescriptionModel

class ImportPrescriptionActivity : BaseActivity() {

    /**
     * Null means no filter; it is sent to the view model as an empty string.
     */
    private var keyword: String? = null

    lateinit var binding: ActivityImportPrescriptionBinding

    var adapter: ImportPrescriptionListAdapter? = null

    /**
     * Set before every request, including by onRefresh and onLoadMore, so it always matches the
     * latest request.
     */
    var isRefresh: Boolean = true

    lateinit var viewModel: ImportPrescriptionModel

    override fun initView() {
        viewModel = ViewModelProvider(this)[ImportPrescriptionModel::class.java]
        binding.etSearchChronicManager.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Non-blank typing starts no request here; only clearing the box does.
                override fun afterTextChanged(editable: Editable?) {
                    // 清空输入框时恢复全部列表
                    if (editable?.toString().isNullOrBlank()) {
                        search(null)
                    }
                }
            },
        )
        binding.etSearchChronicManager.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        adapter = ImportPrescriptionListAdapter().apply {
            // Tapping the row itself does nothing; only the tvImport button acts.
            setOnItemClickListener { _, _, _ -> }
            // Fetches the tapped prescription's detail, which is handed back to the apply form.
            addOnItemChildClickListener(R.id.tvImport, ListItemChildClickListener(3, this@ImportPrescriptionActivity, this))
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            RvItemDecoration(16F),
        )
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                loadImportPrescriptions(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the next page with the same keyword.
                isRefresh = false
                loadImportPrescriptions(false)
            }
        })
        // 列表为空
        viewModel.messageLiveData.observe(this) { ImportPrescriptionResultHandler(this, 0)(it) }
        // 加载中
        viewModel.dataLiveData.observe(this) { ImportPrescriptionResultHandler(this, 1)(it) }
        viewModel.prescriptionList.observe(this) { ImportPrescriptionResultHandler(this, 2)(it) }
        // 选中的药方交回开方申请页面
        viewModel.preDetail.observe(this) { ImportPrescriptionResultHandler(this, 3)(it) }
    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        binding = ActivityImportPrescriptionBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Also runs when returning from another screen, so the list is refetched from page one with
     * the current keyword.
     */
    override fun onStart() {
        super.onStart()
        isRefresh = true
        loadImportPrescriptions(true)
    }

    fun loadImportPrescriptions(refresh: Boolean) {
        // A search reloads the first page as a refresh too, so its rows replace the list.
        isRefresh = refresh
        viewModel.getImportPreList(refresh, keyword ?: "")
    }

    /**
     * Trims the input and turns a blank result into null, so "  阿莫西林 " searches "阿莫西林" and "   "
     * clears the filter. An unchanged keyword returns early, which keeps repeated clears of an
     * already empty box from refetching the list.
     */
    fun search(prescriptionName: String?) {
        KeyboardUtils.hideSoftInput(this)
        val trimKeyword = prescriptionName?.trim().takeIf { it?.isNotEmpty() == true }
        if (keyword == trimKeyword) return
        keyword = trimKeyword
        loadImportPrescriptions(true)
    }

    override fun getPageTitle(): String? = "常用药方"

    companion object
}
