/*
 * Shows drug application records in four status tabs, each backed by its own list fragment in a
 * ViewPager2. initView builds the fragments and ties the tabs to the pages, and onCreate wires the
 * search box. applyKeyword is the single path for keyword changes: it stores the keyword, asks the
 * view model again for the per-status counts and refreshes the visible page. The counts are also
 * requested again on every resume, using the stored keyword.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityDrugApplyListBinding
import com.cyrorio.pharmacy.module.usercenter.adapter.ListViewPagerAdapter
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.DrugApplyListFragment
import com.cyrorio.pharmacy.module.usercenter.vm.DrugApplyModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class DrugApplyListActivity : BaseActivity() {

    lateinit var binding: ActivityDrugApplyListBinding
     private lateinit var viewModel: DrugApplyModel
    private var tabLayoutMediator: TabLayoutMediator? = null // 保存 TabLayoutMediator
    /**
     * Holds a trimmed, non-empty keyword or null; null means no filter and is sent to the view
     * model as an empty string.
     */
    var searchKeyword : String ?= null //搜索关键字

    companion object{
        /**
         * Index of the tab selected at start, which is the first entry of tabItems.
         */
        const val defaultPosition = 0;
    }
    /**
     * Pairs each tab label with the status code passed to that tab's fragment; the list order
     * fixes both the tab order and the fragments' indices.
     */
    val tabItems = listOf(
        "全部" to 0,
        "待审核" to 1,
        "审核通过" to 2,
        "审核驳回" to 3
    )

    override fun getPageTitle(): String = "药品申请记录"
    override fun inflateContentView(): View {
        binding = ActivityDrugApplyListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        // Assigned here rather than at construction, so onResume and applyKeyword rely on initView
        // having run first.
        viewModel = ViewModelProvider(this).get(DrugApplyModel::class)

        // 准备Fragment列表
        fragments.clear()
        tabItems.forEach { (_, typeCode) ->
            val fragment = DrugApplyListFragment()
            // Each fragment receives its tab's status code under "type_key", and fragments are
            // added in tabItems order, so fragments[i] belongs to tab i; the reselect handler and
            // applyKeyword rely on that.
            fragment.arguments = Bundle().apply { putInt("type_key", typeCode) }
            fragments.add(fragment)
        }

        val adapter = ListViewPagerAdapter(this, fragments)
        binding.viewDrugPage.adapter = adapter

        // With four tabs this is 3, so from any page every other page falls within the retained
        // range and keeps its state after its first load.
        binding.viewDrugPage.offscreenPageLimit = (tabItems.size - 1)
        // 监听Tab重新选中以刷新当前页
        binding.tabDrugApplyLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 切换Tab时不自动刷新
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Only a repeated tap on the tab already selected refreshes its list; a plain switch
            // leaves the page as it was.
            override fun onTabReselected(tab: TabLayout.Tab) {
                // 重新选中当前Tab时，手动刷新
                val currentPosition = tab.position
                (fragments[currentPosition] as? DrugApplyListFragment)?.manualRefresh()
            }
        })

        // 绑定Tab和ViewPager2
        tabLayoutMediator = TabLayoutMediator(
            binding.tabDrugApplyLayout, binding.viewDrugPage,
            UiCallbackHandler(0, this)
        ).apply { attach() }

        // 默认选中全部
        binding.tabDrugApplyLayout.getTabAt(defaultPosition)?.select()

        viewModel.typeCountEvent.observe(this) { countMap -> DrugApplyListLambda(this, 0)(countMap) }

        // A new application opens the add-drug screen.
        binding.tvAdd.setThrottledClickListener(DrugApplyListLambda(this, 1))

    }


    // 存储所有Fragment实例
    private val fragments = ArrayList<Fragment>()

    override fun getUiType() = UIType.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must already be inflated by the time super.onCreate returns,
        // or this access throws.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clearing the box drops the filter at once, while non-blank text waits for the
                // search action; applyKeyword returns early when the keyword was already null.
                if (s?.toString().isNullOrBlank()) {
                    applyKeyword(null)
                }
            }
        })

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action applies the typed text; returning false for
                // other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    applyKeyword(binding.etSearch.text?.toString())
                    return true
                }
                return false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解绑Mediator
        tabLayoutMediator?.detach()
    }
    override fun onResume() {
        super.onResume()
        // Requests the per-status counts each time the screen resumes, with the stored keyword or
        // an empty string when there is none.
        viewModel.getDrugApplyCountForType(searchKeyword ?: "")
    }

    fun applyKeyword(keyword:String?){
        // Example: " aspirin " becomes "aspirin", while "" or "   " becomes null; an unchanged
        // result returns early, so no duplicate count request or refresh is sent.
        val finalKeyword = keyword?.trim()?.takeIf { it.isNotEmpty() }
        if (finalKeyword == searchKeyword) return
        searchKeyword = finalKeyword
        val cuurPosition = binding.viewDrugPage.currentItem
        viewModel.getDrugApplyCountForType(searchKeyword ?: "")
        (fragments[cuurPosition] as? DrugApplyListFragment)?.triggerRefreshWithKeyword()

    }
}
