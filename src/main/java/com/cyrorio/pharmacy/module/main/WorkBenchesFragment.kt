/*
 * Runs the pharmacy workbench screen: two auto-scrolling banners, the bound pharmacy's name with a
 * switch entry, a package reminder strip and a horizontal pre-consultation list. All data comes
 * from a MainViewModel shared with the host activity. onResume asks it to reload user info and the
 * banner list, and initData collects its flows while the view is STARTED to update views. A
 * non-null bindPharmacy emission sets the shop name and triggers fetchComboDetail and
 * fetchErpList, which feed the banners and the list. A pharmacy choice travels from
 * OptionsBottomSheetFragment back through a fragment result to saveBindPharmacy and
 * switchPharmacy.
 */
package com.cyrorio.pharmacy.module.main

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.bean.home.BindPharmacyListVo
import com.cyrorio.pharmacy.bean.home.PreConsultationCntVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.data.GuideManager
import com.cyrorio.pharmacy.databinding.FragmentWorkbenchesBinding
import com.cyrorio.pharmacy.module.adapter.ViewBindingSampleAdapter
import com.cyrorio.pharmacy.module.drug.OptionsBottomSheetFragment
import com.cyrorio.pharmacy.module.main.adapter.PreConsultationAdapter
import com.cyrorio.pharmacy.module.main.ui.ActionRunnable
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.main.ui.PreConsultationListActivity
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.widget.switchbutton.showNoComboDialog
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class WorkBenchesFragment : BaseFragment<FragmentWorkbenchesBinding>() {
    /**
     * Scoped to the activity, so the same instance and flow values are shared with the host
     * activity.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Null until initPreConsultation runs in initView, so the erpList collector reaches it through
     * a safe call.
     */
    private var mPreConsultationAdapter: PreConsultationAdapter? = null

    companion object {
        /**
         * Used both when opening the selector sheet and when registering the result listener, so
         * the sheet's result is routed back to this fragment.
         */
        const val PHARMACY_REQUEST_KEY = "pharmacy_selection_request"

        @JvmField
        var isTvAdmissionCliced: Boolean = false
    }

    private fun initBanner() {
        // 顶部 Banner：无页间距，使用外部指示器
        vb.bannerViewTop.apply {
            setPageMargin(BannerUtils.dp2px(0f))
            setRevealWidth(BannerUtils.dp2px(0f))
            setOnPageClickListener { _, _ -> }
            setIndicatorVisibility(View.GONE)
            setIndicatorSlideMode(IndicatorSlideMode.SMOOTH)
            setIndicatorView(vb.indicatorViewTop)
            // 圆角 10dp 转换为 px
            setAdapter(ViewBindingSampleAdapter((mContext.resources.displayMetrics.density * 10f + 0.5f).toInt()))
            // Pages advance every 5000 ms.
            setInterval(5000)
            // create() is called only after the adapter, indicator and interval have been set.
            create()
            removeDefaultPageTransformer()
        }

        // 中部 Banner：不绑定指示器
        vb.bannerCenter.apply {
            setPageMargin(BannerUtils.dp2px(0f))
            setRevealWidth(BannerUtils.dp2px(0f))
            setOnPageClickListener { _, _ -> }
            setIndicatorVisibility(View.GONE)
            setIndicatorSlideMode(IndicatorSlideMode.SMOOTH)
            setAdapter(ViewBindingSampleAdapter((10f * mContext.resources.displayMetrics.density + 0.5f).toInt()))
            setInterval(5000)
            create()
            removeDefaultPageTransformer()
        }

        vb.indicatorViewTop.apply {
            setIndicatorStyle(IndicatorStyle.ROUND_RECT)
            setSliderGap(BannerUtils.dp2px(4f).toFloat())
            setSlideMode(IndicatorSlideMode.NORMAL)
            setSliderHeight(BannerUtils.dp2px(6f).toFloat())
            setSliderColor(
                Color.parseColor("#FFD8D8D8"), // 普通点颜色
                Color.parseColor("#FF3194FE")  // 选中点颜色
            )
            // The slider is 6dp wide normally and 12dp when checked, so the current page shows as
            // a longer bar.
            setSliderWidth(BannerUtils.dp2px(6f).toFloat(), BannerUtils.dp2px(12f).toFloat())
        }
    }

    private fun initListener() {
        vb.apply {
            // 点击事件均使用防连点处理
            tvAdmission.setThrottledClickListener {
                isTvAdmissionCliced = true
                // The response is handled where ReceivePackageMessage is collected in initData:
                // with neither image nor video usable it shows the no-combo dialog, otherwise it
                // opens PrescriptionApplyActivity.
                viewModel.requestConsultationPackage(MainViewModel.RequestType.TypeShow)
            }
            tvShopName.setThrottledClickListener {
                // The sheet opens whenever at least one pharmacy is listed, even though the switch
                // icon stays hidden when there is only one.
                if (!viewModel.bannerList.value?.pharmacys.isNullOrEmpty()) {
                    showOptionsDialog()
                } else {
                    ToastUtils.show("暂无可切换药店", false)
                }
            }
            ivSwitchShop.setThrottledClickListener {
                if (!viewModel.bannerList.value?.pharmacys.isNullOrEmpty()) {
                    showOptionsDialog()
                } else {
                    ToastUtils.show("暂无可切换药店", false)
                }
            }

            ivClose.setThrottledClickListener {
                vb.llPackageInfo.visibility = View.INVISIBLE
                // Falls back to the cached account id while no bound pharmacy has been emitted;
                // the id becomes part of the storage key.
                val pharmacyID = (viewModel.bindPharmacy.value?.pharmacyId ?: AppAccount.getInstance().getPharmacyId()).toString()
                if (pharmacyID.isNotEmpty()) {
                    AppAccount.getInstance()
                    // 记录当天关闭套餐提示的时间
                    if (pharmacyID.isNotBlank()) {
                        // Stores epoch milliseconds as a string under a per-pharmacy key, e.g. id
                        // 42 gives closed_timestamp_42; the qrCode collector reads it back to hide
                        // the strip for the rest of that day.
                        AppSetting.putString("closed_timestamp_$pharmacyID", System.currentTimeMillis().toString())
                    }
                }
            }
        }
    }

    private fun initPreConsultation() {
        val preConsultationAdapter = PreConsultationAdapter().apply {
            // 点击进入预问诊列表
            setOnItemClickListener { _, _, position ->
                val intent = Intent(mContext, PreConsultationListActivity::class.java)
                intent.putExtra(
                    "PreConsultationCntVo",
                    Json.encodeToString(PreConsultationCntVo.serializer(), getItem(position)!!)
                )
                mContext.startActivity(intent)
            }
        }
        mPreConsultationAdapter = preConsultationAdapter
        vb.rlvPreConsultation.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = mPreConsultationAdapter
        }
    }

    private fun showInquiryGuideIfNeeded() {
        // Posting to the view defers the check until after the pending layout pass, so the guide
        // can anchor to tvAdmission's measured position.
        vb.tvAdmission.post {
            // 等 tvAdmission 完成 layout 再判断是否展示引导
            if (!GuideManager.prefs.getBoolean("key_home_inquiry_guide_seen", false)) {
                (activity as? MainActivity)?.showInquiryGuide()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        lifecycleScope.launch {
            // Each child launch below is cancelled when the fragment stops and started again on
            // the next start, so collectors never touch views while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The dismissal time is read again on every emission, so a strip closed today
                    // stays hidden across restarts and emissions.
                    viewModel.qrCode.collect {
                        // Before the user info names the bound pharmacy, the cached one is used.
                        val pharmacyID = (viewModel.bindPharmacy.value?.pharmacyId ?: AppAccount.getInstance().getPharmacyId()).toString()
                        AppAccount.getInstance()
                        // 当天是否已关闭过套餐提示
                        val isClosedToday = if (pharmacyID.isBlank()) {
                            false
                        } else {
                            // A missing entry defaults to "0", which converts to 0L and counts as
                            // not closed.
                            val closeTimestamp = AppSetting.getString("closed_timestamp_$pharmacyID", "0")?.toLong()
                            if (closeTimestamp == 0L) {
                                false
                            } else {
                                val closeCalendar = Calendar.getInstance().apply { timeInMillis = closeTimestamp ?: 0L }
                                val currentCalendar = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
                                // Compares calendar year and day of year in the device time zone;
                                // closing at 23:00 and looking again at 00:10 the next day shows
                                // the strip again.
                                closeCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) && closeCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)
                            }
                        }
                        // Shown only for a non-null value whose enoughFlag is false and that was
                        // not dismissed today; INVISIBLE keeps the strip's space in the layout.
                        if (it != null && !it.enoughFlag && !isClosedToday) {
                            vb.llPackageInfo.visibility = View.VISIBLE
                        } else {
                            vb.llPackageInfo.visibility = View.INVISIBLE
                        }
                    }
                }
                launch {
                    viewModel.bannerList.collectLatest {
                        // 仅在有多个药店可切换时显示切换入口
                        if (it?.pharmacys.isNullOrEmpty() || it?.pharmacys?.size == 1) {
                            vb.ivSwitchShop.visibility = View.GONE
                        } else {
                            vb.ivSwitchShop.visibility = View.VISIBLE
                        }
                    }
                }
                // 监听绑定药店信息
                launch {
                    viewModel.bindPharmacy.collectLatest {
                        // Null emissions leave the shop name as it was and fetch nothing; each
                        // non-null one starts both fetches again.
                        if (it != null) {
                            vb.tvShopName.text = it.pharmacyName
                            viewModel.fetchComboDetail()
                            viewModel.fetchErpList()
                        }
                    }
                }
                // 顶部与中部 Banner 数据
                launch {
                    viewModel.comboDetail.collectLatest { bannerList ->
                        bannerList?.let {
                            DevLog.d("WorkBenchesFragment", "bannerList = ${it}")
                            // kind 1 items go to the top banner and kind 2 items to the center
                            // banner; other kinds are dropped, and a null emission leaves both
                            // banners as they were.
                            if (it.any { it.kind == 1L }) {
                                vb.bannerViewTop.visibility = View.VISIBLE
                                // The filtered copy is kept on the view model, then handed with
                                // the view to an ActionRunnable posted to that view's queue so it
                                // runs after the visibility change.
                                viewModel.topBanner = it.filterTo(ArrayList()) { it.kind == 1L }
                                val topBannerView = vb.bannerViewTop
                                topBannerView.post(ActionRunnable(1, topBannerView, viewModel.topBanner))
                            } else {
                                vb.bannerViewTop.visibility = View.GONE
                            }
                            if (it.any { it.kind == 2L }) {
                                vb.bannerCenter.visibility = View.VISIBLE
                                viewModel.centerBanner = it.filterTo(ArrayList()) { it.kind == 2L }
                                val centerBannerView = vb.bannerCenter
                                centerBannerView.post(ActionRunnable(1, centerBannerView, viewModel.centerBanner))
                            } else {
                                vb.bannerCenter.visibility = View.GONE
                            }
                        }
                    }
                }
                launch {
                    viewModel.publicEvents.collectLatest {
                        when (it) {
                            is MainViewModel.MainEvent.ReceivePackageMessage -> {
                                // 图文和视频问诊均不可用时弹窗提示
                                if (it.packageInfo?.canUseImage == false && it.packageInfo.canUseVideo == false) {
                                    showNoComboDialog(requireActivity())
                                }
                                // 否则进入问诊申请页
                                else
                                    PrescriptionApplyActivity.start(requireActivity(), null)
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    viewModel.erpList.collectLatest {
                        // A null or empty list hides both the title and the list; the adapter
                        // still receives the value either way.
                        if (!it.isNullOrEmpty()) {
                            vb.rlvPreConsultation.visibility = View.VISIBLE
                            vb.tvPreConsultation.visibility = View.VISIBLE
                        } else {
                            vb.rlvPreConsultation.visibility = View.GONE
                            vb.tvPreConsultation.visibility = View.GONE
                        }

                        mPreConsultationAdapter?.submitList(it)
                    }
                }
            }
        }
    }

    private fun showOptionsDialog() {
        // Null names become empty strings, so each option keeps the same index as its pharmacy.
        val pharmacyNames = (viewModel.bannerList.value?.pharmacys?.map { it.pharmacyName ?: "" }
            ?: emptyList()).toMutableList()

        AppAccount.getInstance()
        // The stored pharmacy name preselects an option; with nothing stored it is an empty
        // string.
        val defaultPharmacyName = AppSetting.getString("user_pharmacy_name", "") ?: ""

        OptionsBottomSheetFragment.newInstance(
            title = "请选择药店",
            options = pharmacyNames,
            requestKey = PHARMACY_REQUEST_KEY,
            defaultSelectedName = defaultPharmacyName,
            isFlagRed = true
        ).show(parentFragmentManager, "PharmacySelector")
    }

    override fun initView(view: View) {
        super.initView(view)
        initBanner() // 初始化 Banner
        initListener() // 初始化事件监听
        initPreConsultation() // 初始化预问诊功能

        // 监听药店选择结果
        setFragmentResultListener(PHARMACY_REQUEST_KEY) { _, bundle ->
            bundle.getString("key_result")?.let {
                viewModel.saveBindPharmacy(
                    BindPharmacyListVo(
                        1L,
                        viewModel.bannerList.value?.pharmacys?.firstOrNull { pharm ->
                            pharm.pharmacyName.equals(it, ignoreCase = false)
                        }?.pharmacyId,
                        it
                    )
                )
            }
            // Runs even when the bundle holds no result string.
            viewModel.switchPharmacy()
        }

        // Runs after the listeners are set up, so the guide shows over a ready screen.
        showInquiryGuideIfNeeded() // 展示引导提示
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; the results reach the views through the flows collected in
        // initData.
        viewModel.loadPharmacyUserInfo()
        viewModel.loadBannerList()
    }

    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): FragmentWorkbenchesBinding {
        // Passing false leaves attaching the root to the fragment machinery.
        return FragmentWorkbenchesBinding.inflate(layoutInflater, group, false)
    }
}
