/*
 * Shows foreign prescriptions in four tabs, one list fragment per review status, with a search box
 * that filters them by keyword. Each fragment gets its status through the "type_key" argument. The
 * fragments list is built in tab order, so a tab position indexes the matching fragment. The
 * activity holds the current keyword, and both search and onResume send it to
 * getForeignPrescriptionForType, whose typeCount result is observed here. The tab mediator is
 * attached in initView and detached in onDestroy.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityForeignPrescriptionBinding
import com.cyrorio.pharmacy.module.usercenter.adapter.ListViewPagerAdapter
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.ForeignPrescriptionListFragment
import com.cyrorio.pharmacy.module.usercenter.vm.ForeignPrescriptionModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class ForeignPrescriptionActivity : BaseActivity() {
    lateinit var binding: ActivityForeignPrescriptionBinding
    lateinit var viewModel: ForeignPrescriptionModel
    /**
     * Pairs each tab title with the status code handed to its fragment; the list order fixes both
     * tab and page order.
     */
    val tabs = listOf(
        "全部" to 0,
        "待审核" to -1,
        "审核通过" to 1,
        "审核驳回" to 2,
    )
    /**
     * Index i holds the fragment for tab i, which onTabReselected and search rely on.
     */
    val fragments = ArrayList<Fragment>()
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Null means no filter; only search changes it.
     */
    var keyword: String? = null

    override fun getPageTitle(): String = "外来处方"

    override fun inflateContentView(): View {
        binding = ActivityForeignPrescriptionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.init()
        binding.etSearchForeignPrescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box resets the filter at once, while other typing waits for a
                // search action; search(null) returns early when no keyword was set.
                if (s?.toString().isNullOrBlank()) {
                    search(null)
                }
            }
        })
        binding.etSearchForeignPrescription.setOnEditorActionListener { _, actionId, event ->
            val isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH
            // The event is null for soft-keyboard actions; a hardware Enter counts only on key
            // down, so one press runs one search.
            val isEnterKey = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (isSearchAction || isEnterKey) {
                search(binding.etSearchForeignPrescription.text.toString())
                true
            } else {
                false
            }
        }
    }

    override fun initView() {
        binding.ivBack.setThrottledClickListener(ForeignPrescriptionCallback(this, 0))
        binding.tvTitle.text = "外来处方"
        viewModel = ViewModelProvider(this).get(ForeignPrescriptionModel::class.java)
        // Cleared first so the list holds exactly one fragment per tab.
        fragments.clear()
        tabs.forEach { (_, status) ->
            fragments.add(
                ForeignPrescriptionListFragment().apply {
                    arguments = Bundle().apply { putInt("type_key", status) }
                }
            )
        }
        val adapter =
            ListViewPagerAdapter(
                this,
                fragments
            )
        binding.viewPageForeignPrescription.adapter = adapter
        // With four tabs this is 3, which keeps every page alive while any other page is shown.
        binding.viewPageForeignPrescription.offscreenPageLimit = tabs.size - 1
        binding.tabForeignPrescriptionLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) = Unit

                // Tapping the already selected tab refreshes its list; ordinary tab switching is
                // left to the mediator and pager.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    (fragments[tab.position] as? ForeignPrescriptionListFragment)?.manualRefresh()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            }
        )

        tabLayoutMediator = TabLayoutMediator(
            binding.tabForeignPrescriptionLayout,
            binding.viewPageForeignPrescription,
            UiCallbackHandler(2, this)
        )
        tabLayoutMediator?.attach()
        // Starts on the first tab, status 0.
        binding.tabForeignPrescriptionLayout.getTabAt(
            0
        )?.select()

        viewModel.typeCount.observe(this) { ForeignPrescriptionCallback(this, 1)(it) }
        binding.tvUploadForeignPrescription.setThrottledClickListener(ForeignPrescriptionCallback(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attach in initView to unlink the tabs from the pager.
        tabLayoutMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the page, such as after AddForeignPrescriptionActivity, using the
        // current keyword. A null keyword is sent as an empty string.
        viewModel.getForeignPrescriptionForType(keyword.orEmpty())
    }

    override fun getUiType(): UIType {
        return UIType.CUSTOM
    }

    // A blank keyword counts as no filter; nothing reloads when the keyword is unchanged.
    fun search(value: String?) {
        KeyboardUtils.hideSoftInput(this)
        val normalizedKeyword = value?.trim()?.takeIf { it.isNotEmpty() }
        // An unchanged keyword skips the reload, for example searching "abc" twice, or "  abc "
        // after "abc".
        if (normalizedKeyword == keyword) {
            return
        }
        keyword = normalizedKeyword
        // Only the visible page's fragment is told to refresh; the other pages are left as they
        // are.
        val currentIndex = binding.viewPageForeignPrescription.currentItem
        viewModel.getForeignPrescriptionForType(keyword.orEmpty())
        (fragments[
            currentIndex
        ] as? ForeignPrescriptionListFragment)?.triggerRefreshWithKeyword()
    }
}
