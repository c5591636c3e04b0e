/*
 * Shows prescription records in four review-status tabs, each a PrescriptionListFragment in a
 * pager, with a keyword search box and start and end date pickers. initView builds one fragment
 * per entry of tabs, links the pager to the TabLayout and observes per-status counts from
 * UserCenterModel. onResume and performSearch request those counts with the current keyword and
 * date bounds. startTime, endTime and keyword are the shared filter state, where 0 or null means
 * no filter. onCreate uses the lateinit binding after super.onCreate, so it needs
 * inflateContentView to have run by then.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.dialog.DialogConfig
import com.github.gzuliyujiang.dialog.DialogStyle
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionListBinding
import com.cyrorio.pharmacy.module.usercenter.adapter.ListViewPagerAdapter
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.PrescriptionListFragment
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import java.util.Calendar
import java.util.Date

class PrescriptionListActivity : BaseActivity() {

    lateinit var binding: ActivityPrescriptionListBinding
    lateinit var viewModel: UserCenterModel

    private var tabLayoutMediator: TabLayoutMediator? = null

    // Tab title paired with the prescription review status it lists
    val tabs = listOf(
        Pair("全部", 0),
        Pair("待审核", 3),
        Pair("审核通过", 4),
        Pair("审核驳回", 5),
    )
    /**
     * Epoch milliseconds of the chosen bounds; 0 means unset and is sent as an empty string in
     * count requests.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Current search keyword, null when there is none; performSearch compares against it to skip
     * repeated searches.
     */
    var keyword: String? = null

    /**
     * Kept in the same order as tabs, so a tab position, a pager index and a list index all name
     * the same page.
     */
    val fragments = ArrayList<Fragment>()

    override fun getPageTitle(): String = "处方记录"

    override fun getUiType(): UIType = UIType.DEFAULT

    override fun inflateContentView(): View {
        val binding = ActivityPrescriptionListBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun initView() {
        // Scoped to this activity, so the count observer below and the count requests share one
        // model instance.
        viewModel = ViewModelProvider(this)[UserCenterModel::class.java]

        // The pickers set the date bounds, pass them to every page and refresh the visible one.
        binding.tvStartTime.setThrottledClickListener(PrescriptionTabCountHandler(this, 0))
        binding.tvEndTime.setThrottledClickListener(PrescriptionTabCountHandler(this, 1))
        // Emptied first so that running initView again does not append a second set of pages to
        // the pager.
        fragments.clear()

        for ((_, key) in tabs) {
            val itemFragment = PrescriptionListFragment()
            itemFragment.arguments = Bundle().apply {
                // The page reads its status filter from "type_key", e.g. the second tab gets 3 and
                // the first gets 0.
                putInt("type_key", key)
            }
            fragments.add(itemFragment)
        }

        val viewPageAdapter = ListViewPagerAdapter(this@PrescriptionListActivity, fragments)
        binding.viewPage.adapter = viewPageAdapter
        // With four pages a limit of 3 keeps every other page alive from any position, so each
        // keeps its state and the keyword pushed to it.
        binding.viewPage.offscreenPageLimit = 3
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Depends on the label being child 1 of the tab view; when it is not a TextView
                // the style change is skipped.
                val tabView = tab.view.getChildAt(1)
                if (tabView is TextView) {
                    tabView.setTextAppearance(
                        this@PrescriptionListActivity,
                        R.style.TabListSelectedTextStyle
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.view.getChildAt(1)
                if (tabView is TextView) {
                    tabView.setTextAppearance(this@PrescriptionListActivity, R.style.TabListTextStyle)
                }
            }

            // Tapping the tab that is already shown reloads that page's list.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val fragment = fragments[tab.position]
                (fragment as? PrescriptionListFragment)?.manualRefresh()
            }
        })
        // The mediator builds one tab per adapter page, so it is attached only after the pager
        // adapter is set.
        tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPage, UiCallbackHandler(1, this))
        tabLayoutMediator?.attach()
        // Makes the first page the starting tab.
        val tab = binding.tabLayout.getTabAt(0)
        if (tab != null) {
            tab.select()
        }

        viewModel.prescriptionTypeCountEvent.observe(this) {
            // Counts that arrive while the screen is not resumed are dropped; onResume asks for
            // fresh ones on return.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                PrescriptionTabCountHandler(this, 2)(it)
            }
        }
    }

    private fun updateTabCounts(keyMap: Map<Int, Int>?) {
        for (index in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(index)
            val typeKey = tabs[index].second
            val count = keyMap?.get(typeKey) ?: 0
            val text = tabs[index].first
            tab?.text = "$text($count)"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the search box drops the keyword filter
                val isBlank = s?.toString().isNullOrBlank()
                if (isBlank) {
                    performSearch(null)
                }
            }
        })
        // Only the search and done keyboard actions submit; returning true consumes the action so
        // other actions stay with the default handling.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                performSearch(v.text.toString().trim())
                true
            } else false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching removes the mediator's links between the pager and the tab layout when the
        // screen goes away.
        tabLayoutMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        // An unset bound (0) becomes an empty string, so the count request carries no date limit
        // for it.
        val st = if (startTime > 0) TimeUtils.millis2String(startTime) else ""
        val et = if (endTime > 0) TimeUtils.millis2String(endTime) else ""
        val kw = keyword.orEmpty()
        viewModel.getPrescriptionCountForType(kw, st, et)
    }

    fun performSearch(text: String?) {
        // Trims and turns an empty result into null, so "" and "  " both mean no keyword; if that
        // equals the current keyword, e.g. clearing an already empty box, nothing is reloaded.
        val kw = text?.trim().takeUnless { it.isNullOrEmpty() }
        if (kw == keyword) {
            return
        }
        DevLog.d("PrescriptionSearch", "执行搜索关键词: $kw")
        keyword = kw

        // Every page receives the keyword so pages shown later already use it, but only the
        // visible page reloads now.
        fragments.forEach {
            (it as? PrescriptionListFragment)?.searchKeyword = kw
        }

        val st = if (startTime > 0) TimeUtils.millis2String(startTime) else ""
        val et = if (endTime > 0) TimeUtils.millis2String(endTime) else ""
        viewModel.getPrescriptionCountForType(keyword.orEmpty(), st, et)

        // The visible page is found by the pager position, which indexes fragments directly.
        val current = binding.viewPage.currentItem
        (fragments[current] as? PrescriptionListFragment)?.triggerRefreshWithKeyword(kw)
    }

    fun showDatePicker(
        title: String,
        isStart: Boolean,
        callback: (year: Int, month: Int, day: Int) -> Unit
    ) {
        // Initial wheel date: the saved bound if set, otherwise today, except a start date with
        // nothing saved, which opens one month earlier.
        val instance = Calendar.getInstance()
        if (isStart && startTime > 0) {
            instance.setTimeInMillis(startTime)
        } else if (!isStart && endTime > 0) {
            instance.setTimeInMillis(endTime)
        } else if (isStart) {
            instance.add(Calendar.MONTH, -1)
        }
        // These locals hide the fields of the same name and default the range to 2000-01-01
        // through today; this.startTime and this.endTime refer to the saved bounds.
        var endTime = DateEntity.target(Calendar.getInstance())
        var startTime = DateEntity.target(2000, 1, 1)
        if (isStart) {
            // For the start picker the saved end date, when set, becomes the latest date that can
            // be chosen.
            if (this.endTime > 0) {
                val endDate = Date(this.endTime)
                val calendar = Calendar.getInstance()
                calendar.time = endDate
                endTime = DateEntity.target(calendar)
            }
        } else {
            // For the end picker the saved start date becomes the earliest date that can be
            // chosen.
            val startDate = Date(this.startTime)
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            startTime = DateEntity.target(calendar)
        }
        // Sets the dialog style shared by the library's dialogs before this picker is built.
        DialogConfig.setDialogStyle(DialogStyle.One)
        val picker = DatePicker(this)
        picker.setTitle(title)
        picker.titleView?.setTextColor(getColor(R.color.black))
        picker.titleView?.setTextSize(18f)

        val wheelLayout: DateWheelLayout = picker.wheelLayout
        wheelLayout.setDateMode(0)
        // Blank unit labels leave only the numbers on the wheels.
        wheelLayout.yearLabelView.setText("")
        wheelLayout.monthLabelView.setText("")
        wheelLayout.dayLabelView.setText("")
        // Takes the lower bound, the upper bound and the initially selected date, in that order.
        wheelLayout.setRange(
            startTime, endTime, DateEntity.target(instance)
        )
        wheelLayout.setTextSize(
            SizeUtils.dp2px(16f).toFloat()
        )
        wheelLayout.setTextColor(
            wheelLayout.getContext().getColor(R.color.color_666666)
        )
        wheelLayout.setSelectedTextBold(true)
        wheelLayout.setSelectedTextSize(
            SizeUtils.dp2px(16f).toFloat()
        )
        wheelLayout.setSelectedTextColor(
            wheelLayout.getContext().getColor(R.color.colorPrimary)
        )
        wheelLayout.setIndicatorEnabled(false)
        wheelLayout.setCurtainEnabled(true)
        wheelLayout.setCurtainColor(wheelLayout.getContext().getColor(R.color.color_f5f5f5))
        wheelLayout.setCurtainRadius(
            SizeUtils.dp2px(8f).toFloat()
        )
        picker.cancelView?.let { cancel ->
            cancel.setTextColor(getColor(R.color.colorPrimary))
            cancel.setTextSize(16f)
            cancel.setBackgroundResource(R.drawable.bg_ff3194fe_storke1_r70)
        }

        picker.okView?.let { confirm ->
            confirm.setTextColor(getColor(R.color.white))
            confirm.setTextSize(16f)
        }
        wheelLayout.setResetWhenLinkage(false)
        // The chosen year, month and day go to the caller's callback.
        picker.setOnDatePickedListener(UiCallbackHandler(1, callback))
        picker.show()
    }

    companion object
}
