/*
 * Runs a screen for searching Chinese medicines and building a list of chosen ones. Typing in the
 * search box starts a view-model search. Each LiveData result and each button tap goes to a
 * ChineseMedicineResultHandler, which is built with its own integer code and given the activity.
 * The chosen list lives in viewModel.unusedEvent: it is seeded from a JSON intent extra and sent
 * back as JSON through setResult. The binding is assigned in inflateContentView and used
 * throughout initView, so inflation must come first.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.ActivitySelectMedicineChineseBinding
import com.cyrorio.pharmacy.databinding.ItemSearchHistoryBinding
import com.cyrorio.pharmacy.module.main.adapter.TcmSearchResultAdapter
import com.cyrorio.pharmacy.module.main.vm.PrescriptionViewModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.tool.GsonUtils
import com.cyrorio.pharmacy.util.tool.gson
import com.cyrorio.pharmacy.util.tool.parseList

/**
 * 中药药品选择页面。
 *
 * 包含中药搜索、搜索历史和搜索结果展示。
 */
class SelectChineseMedicineActivity : BaseActivity() {
    /**
     * Assigned in inflateContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySelectMedicineChineseBinding
    lateinit var viewModel: PrescriptionViewModel
    lateinit var adapter: TcmSearchResultAdapter


    /**
     * Holds the last non-blank, trimmed search text. Clearing the box does not reset it, so it
     * keeps the previous term.
     */
    var keyword: String = ""


    /**
     * 初始化 View
     * 初始化RecyclerView和搜索功能
     */
    override fun initView() {
        // Passing the activity as owner scopes the view model to this activity, so its LiveData
        // survives configuration changes.
        viewModel = ViewModelProvider(this)[PrescriptionViewModel::class.java]
        // 初始化RecyclerView
        binding.recyclerViewSearchResult.layoutManager = LinearLayoutManager(this)
        // Dose changes, name picks and new cart entries each go to their own handler.
        adapter = TcmSearchResultAdapter(
            MedicineSelectHandler(this, 0),
            ChineseMedicineResultHandler(this, 4),
            AddMedicineToCartHandler(this),
            // 从已选清单移除药品
            { bo -> viewModel.unusedEvent.value = viewModel.unusedEvent.value?.filterNot { it.id == bo.id }?.toMutableList() }
        )
        // The fourth adapter callback drops every selected entry whose id matches the item's id.
        // If unusedEvent holds null, it stays null. Setting the value notifies the unusedEvent
        // observer registered at the end of initView.
        binding.recyclerViewSearchResult.adapter = adapter

        // 添加间距装饰
        binding.recyclerViewSearchResult.addItemDecoration(RvItemDecoration(0.5f))

        // 初始化显示展示搜索历史，如果有intent传进来的数据，也显示
        viewModel.queryChineseMedicineHistory()
        // Each history emission creates a new handler with code 0 and passes it the list.
        viewModel.chineseHistory.observe(this) { ChineseMedicineResultHandler(this, 0)(it) }
        // Each of the three add-medicine labels only moves focus to the search box.
        binding.tvAddMedicine.setOnClickListener {
            binding.etSearch.requestFocus()
        }
        binding.tvAddMedicineHistory.setOnClickListener {
            binding.etSearch.requestFocus()
        }
        binding.tvAddMedicineNoResult.setOnClickListener {
            binding.etSearch.requestFocus()
        }
        val etSearch = binding.etSearch
        // The editor-action listener is given the search field, this activity and code 0.
        etSearch.setOnEditorActionListener(MedicineSearchEditorActionListener(etSearch, this, 0))
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {/*nothing*/

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {/*nothing*/

            }

            // This runs on every edit, with no debounce here. For example, "  ginseng " trims to
            // "ginseng", which updates keyword, starts a search and shows cancel. Input of only
            // spaces trims to empty, which hides cancel and redraws history.
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                if (input.isNotEmpty()) {
                    keyword = input
                    viewModel.searchNamesChinese(input)
                    binding.tvCancel.visibility = View.VISIBLE
                } else {
                    binding.tvCancel.visibility = View.GONE
                    refreshHistoryView()
                }
            }
        })
        // The search and cancel taps use the throttled listener and handler codes 6 and 7.
        binding.tvSearch.setThrottledClickListener(ChineseMedicineResultHandler(this, 6))
        binding.tvCancel.setThrottledClickListener(ChineseMedicineResultHandler(this, 7))
        // 已选清单
        binding.linCart.setThrottledClickListener(ChineseMedicineResultHandler(this, 8))
        // 确认并返回已选药品
        binding.tvConfirmCart.setThrottledClickListener(ChineseMedicineResultHandler(this, 9))
        // 从 Intent 读取初始处方清单
        intent.getStringExtra("initial_prescription_list")?.let { json ->
            if (json.isNotBlank()) {
                // Generic types are erased at runtime, so the TypeToken keeps the element type for
                // parseList.
                val listType = object : TypeToken<List<ConsultationChineseMedicineBoAddGroup>>() {}.type
                val list: List<ConsultationChineseMedicineBoAddGroup> = gson.parseList(json, listType)
                // A blank extra or an empty parsed list leaves unusedEvent as it was.
                if (list.isNotEmpty()) {
                    // 初始化到 ViewModel
                    viewModel.unusedEvent.value = list.toMutableList()
                }
            }
        }
        // 注册各个事件
        // 中药列表数据
        viewModel.chineseResults.observe(this) { ChineseMedicineResultHandler(this, 1)(it) }
        // 搜索结果列表数据
        viewModel.chineseNameResults.observe(this) { ChineseMedicineResultHandler(this, 2)(it) }
        // 已选药品数量
        viewModel.unusedEvent.observe(this) { ChineseMedicineResultHandler(this, 3)(it) }

    }

    // 将已选药品返回给调用页面
    private fun returnSelectedList() {
        // Copies the selection into a new ArrayList. A null value becomes an empty list, which
        // serializes as an empty JSON array.
        val selected = ArrayList(viewModel.unusedEvent.value ?: mutableListOf())
        // The result is returned under the "prescription_list" key.
        setResult(Activity.RESULT_OK, Intent().putExtra("prescription_list", GsonUtils.toJson(selected)))
        finish()
    }

    companion object {
        /**
         * 启动页面
         * @param activity Activity
         * @param prescriptionList List<ConsultationChineseMedicineBoAddGroup>
         */
        fun start(
            activity: Activity,
            prescriptionList: ArrayList<ConsultationChineseMedicineBoAddGroup>?,
        ) {

            // The extra is attached only for a non-empty list. With a null or empty list, initView
            // finds no extra and skips seeding.
            val intent = Intent(activity, SelectChineseMedicineActivity::class.java)
            if (!prescriptionList.isNullOrEmpty()) {
                intent.putExtra("initial_prescription_list", GsonUtils.toJson(prescriptionList))
            }
            // The caller matches request code 1002 and reads the "final_prescription_list" extra.
            activity.startActivityForResult(intent, 1002)
        }

    }


    override fun getUiType(): BaseActivity.UIType = BaseActivity.UIType.DEFAULT


    /**
     * Inflates with no parent and binds the root, so binding is ready before initView uses it.
     */
    override fun inflateContentView(): View {
        val root = layoutInflater.inflate(R.layout.activity_select_medicine_chinese, null, false)
        binding = ActivitySelectMedicineChineseBinding.bind(root)
        return root
    }


    override fun getPageTitle(): String = "选择药品"

    /**
     * Hides the results and no-result panels. It then shows either the history tags or the
     * first-open panel, depending on whether chineseHistory has entries.
     */
    fun refreshHistoryView() {
        binding.recyclerViewSearchResult.visibility = View.GONE
        binding.llNoResult.visibility = View.GONE
        if ((viewModel.chineseHistory.value ?: mutableListOf()).isNotEmpty()) {
            binding.llFirstOpen.visibility = View.GONE
            binding.llHistory.visibility = View.VISIBLE
            // Rebuilds the tags from scratch on each call, so repeated calls do not duplicate
            // them.
            binding.flexHistory.removeAllViews()
            for (history in (viewModel.chineseHistory.value ?: mutableListOf())) {
                val tagBinding = ItemSearchHistoryBinding.inflate(layoutInflater, binding.flexHistory, false)
                tagBinding.tvHistoryTag.text = history
                // setText fires the TextWatcher, which for non-blank text updates keyword, shows
                // cancel and starts a search.
                tagBinding.tvHistoryTag.setThrottledClickListener {
                    binding.etSearch.setText(history)
                    // 隐藏标签，恢复搜索结果
                    binding.llHistory.visibility = View.GONE
                    // 根据搜索关键词获取结果
                    viewModel.searchNamesChinese(history.orEmpty())
                }

                binding.flexHistory.addView(tagBinding.root)
            }

        } else {
            binding.llFirstOpen.visibility = View.VISIBLE
            binding.llHistory.visibility = View.GONE
        }

    }

    /**
     * Makes the no-result panel the only one shown among the four panels that this activity
     * switches.
     */
    fun showNoResultView() {
        binding.llFirstOpen.visibility = View.GONE
        binding.llHistory.visibility = View.GONE
        binding.recyclerViewSearchResult.visibility = View.GONE
        binding.llNoResult.visibility = View.VISIBLE
    }
}
