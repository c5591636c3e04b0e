/*
 * Renders the user-centre screen: prescription counts, a two-tab switch between active and
 * inactive consultation packages, a set of entries that open other activities or web pages, and a
 * one-time guide overlay sequence. Its three view models are scoped to the host activity. initView
 * binds the views, wires every click, observes the count event and, on each start, launches
 * MineFragmentLoaders with this fragment. selectTab reads activePackages and unActivePackages to
 * decide which of six package views is visible, so it must run after initView has assigned the
 * lateinit views and again whenever those lists change.
 */
package com.cyrorio.pharmacy.module.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.bean.home.PharmacyConsultationPackageVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.data.GuideManager
import com.cyrorio.pharmacy.databinding.FragmentMineBinding
import com.cyrorio.pharmacy.module.main.adapter.PackageCardActiveAdapter
import com.cyrorio.pharmacy.module.main.adapter.PackageCardUnActiveAdapter
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.ProtocolViewModel
import com.cyrorio.pharmacy.module.usercenter.ui.ChronicManagerActivity
import com.cyrorio.pharmacy.module.usercenter.ui.DrugApplyListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.EmployeeListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.FeedbackActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ForeignPrescriptionActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PharmacistActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.SetActivity
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.ToolExr
import com.cyrorio.pharmacy.util.operationutil.Utils
import com.cyrorio.pharmacy.util.operationutil.applySelectedStyle
import com.cyrorio.pharmacy.util.operationutil.applyUnselectedStyle
import com.cyrorio.pharmacy.util.operationutil.onClick
import com.cyrorio.pharmacy.web.WebActivity
import kotlinx.coroutines.launch

class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Obtained with activityViewModels, so the instance belongs to the host activity and lives as
     * long as that activity, not just this fragment's view; internal so code in the same module
     * can reach it.
     */
    internal val viewModel: MainViewModel by activityViewModels()
    private val userCenterModel: UserCenterModel by activityViewModels()
    private val protocolViewModel: ProtocolViewModel by activityViewModels()

    /**
     * These lateinit views are assigned only in initView; calling selectTab or the single-card
     * setters before that throws UninitializedPropertyAccessException.
     */
    private lateinit var tvActive: TextView
    private lateinit var tvUnActive: TextView
    private lateinit var viewActive: View
    private lateinit var viewUnActive: View
    private lateinit var rvActive: RecyclerView
    private lateinit var rvUnActive: RecyclerView

    // 布局容器
    private lateinit var linActive: LinearLayout
    private lateinit var linUnActive: LinearLayout

    /**
     * Both adapters are created in setupRecyclerViews and are internal, so they can be refilled
     * from outside this class within the module.
     */
    internal lateinit var activePackageAdapter: PackageCardActiveAdapter
    internal lateinit var unActivePackageAdapter: PackageCardUnActiveAdapter

    /**
     * Both lists start empty and are read only when selectTab runs; replacing them does not change
     * the screen until selectTab is called again. Because they start empty, the selectTab(true) in
     * initView first shows the active-tab placeholder.
     */
    var activePackages: List<PharmacyConsultationPackageVo> = ArrayList()
    var unActivePackages: List<PharmacyConsultationPackageVo> = ArrayList()
    /**
     * Set on every selectTab call, so it always holds the tab most recently chosen, whether by a
     * click or by code.
     */
    internal var isActiveTab = true

    /**
     * Inflates with attachToRoot false and wraps the resulting view in the generated binding.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        val view = layoutInflater.inflate(R.layout.fragment_mine, container, false)
        return FragmentMineBinding.bind(view)
    }

    override fun firstResume() {
        super.firstResume()
        // 首次进入时加载主页数据
        userCenterModel.getPrescriptionCountForUserCenter()
        viewModel.refreshData()
    }

    override fun initData() {
        super.initData()
        // Begins the guide chain; each guide step defers its work with view.post, so it does not
        // block initialisation.
        showMineGuideFlow()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        super.initView(view)

        // 初始化控件
        linActive = vb.linActive
        linUnActive = vb.linUnActive
        tvActive = vb.tvActive
        tvUnActive = vb.tvUnActive
        viewActive = vb.viewActive
        viewUnActive = vb.viewUnActive
        rvActive = vb.rvActive
        rvUnActive = vb.rvUnActive

        // The views above must be assigned before these three calls, and selectTab(true) makes the
        // active tab the starting selection.
        setupRecyclerViews()
        setupTabListeners()
        selectTab(true)

        // A missing stored phone falls back to an empty string, so the label is never set to null.
        vb.tvJobTitle.text = AppSetting.getString("user_phone", "") ?: ""
        vb.relPrescription.onClick {
            openPrescriptionList()
        }
        //签名文件
          vb.relSign.onClick {
              openEmployeeList()
          }
        vb.relMedicineList.onClick {
            openDrugApplyList()
        }
        vb.relQRCode.onClick {
            viewModel.showQrCode()
        }
        vb.relForeignPrescription.onClick {
            openForeignPrescription()
        }
        vb.relMineVisitQRCode.onClick {
            viewModel.showVisitQrCode()
        }
        vb.relPharmacist.onClick {
            openPharmacist()
        }
        vb.relChronicManager.onClick {
            openChronicManager()
        }
        vb.relSpecialMedicineRegistration.onClick {
            openSpecialMedicineRegistration()
        }
        vb.relQa.onClick {
            openCommonQuestions()
        }
        vb.relAgreement.onClick {
            openPrivacyPolicy()
        }
        vb.relContact.onClick {
            openFeedback()
        }
        vb.relSet.onClick {
            openSettings()
        }
        // A null event value is ignored and the three counters keep their previous text; otherwise
        // today, month and total are written as plain numbers.
        userCenterModel.prescriptionCountEvent.observe(this) { count ->
            count?.let {
                vb.tvTodayNum.text = it.todayCnt.toString()
                vb.tvMonthNum.text = it.monthCnt.toString()
                vb.tvAllNum.text = it.totalCnt.toString()
            }
        }

        lifecycleScope.launch {
            // The block starts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below it, so a new MineFragmentLoaders is built on every return to the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 用户信息、药店名、二维码与套餐数据
                MineFragmentLoaders(this, this@MineFragment).launchLoaders()
            }
        }
    }

    /**
     * Runs on every resume, so the main data and counts are requested again each time the screen
     * comes back.
     */
    override fun resume() {
        loadMainPageData()

    }

    // 页面数据加载
    private fun loadMainPageData() {
        viewModel.refreshData()
        userCenterModel.getPrescriptionCountForUserCenter()
    }

    // 设置列表
    private fun setupRecyclerViews() {
        // 横向列表
        activePackageAdapter = PackageCardActiveAdapter().apply {
            packageList = emptyList()
        }
        rvActive.apply {
            // Both lists scroll horizontally; each is visible only when its tab holds two or more
            // packages.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = activePackageAdapter
        }

        // 横向列表
        unActivePackageAdapter = PackageCardUnActiveAdapter().apply {
            packageList = emptyList()
        }
        rvUnActive.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = unActivePackageAdapter
        }
        // 初始化数据
        activePackageAdapter?.apply {
            packageList = activePackages
            notifyDataSetChanged()
        }
        unActivePackageAdapter?.apply {
            packageList = unActivePackages
            notifyDataSetChanged()
        }
    }

    /**
     * Fills the single-card layout used when the active tab has exactly one package. Type 1 shows
     * the video and image counts, and type 2 shows the remote-review count. Any other type, or
     * null, leaves both sections as previously set. A null effectEndDate shows no date.
     */
    private fun setRvActiveOne(vo: PharmacyConsultationPackageVo) {
        vb.rvActiveOne.tvName.text=vo.name
        vb.rvActiveOne.tvExpiryDate.text="套餐有效期至: ${vo.effectEndDate?.let { ToolExr.formatCompactDate(it) } ?: ""}"
        if (vo.type != null && vo.type == 1) {
            vb.rvActiveOne.llConsultationPackage.visibility=View.VISIBLE
            vb.rvActiveOne.llPrescriptionPackage.visibility=View.GONE
            vb.rvActiveOne.tvVideoCount.text= vo.videoUnUseQuantityStr
            vb.rvActiveOne.tvPicCount.text= vo.imageUnUseQuantityStr
        } else if (vo.type != null && vo.type == 2) {
            vb.rvActiveOne.llConsultationPackage.visibility=View.GONE
            vb.rvActiveOne.llPrescriptionPackage.visibility=View.VISIBLE
            vb.rvActiveOne.tvPrescriptionNum.text= "远程审方 " + vo.reviewUnUseQuantityStr
        }
    }
    /**
     * Mirrors setRvActiveOne for the inactive single-card layout, which uses its own view ids;
     * type 1 shows video and image counts, type 2 shows the remote-review count, and any other
     * type leaves both sections as they were.
     */
    private fun setRvUnActiveOne(vo: PharmacyConsultationPackageVo) {
        vb.rvUnActiveOne.tvName.text=vo.name
        vb.rvUnActiveOne.tvExpiryDate.text="套餐有效期至: ${vo.effectEndDate?.let { ToolExr.formatCompactDate(it) } ?: ""}"
        if (vo.type != null && vo.type == 1) {
            vb.rvUnActiveOne.llUnactiveConsultationPackage.visibility=View.VISIBLE
            vb.rvUnActiveOne.llUnactivePrescriptionPackage.visibility=View.GONE
            vb.rvUnActiveOne.tvVideoCount.text= vo.videoUnUseQuantityStr
            vb.rvUnActiveOne.tvPicCount.text= vo.imageUnUseQuantityStr
        } else if (vo.type != null && vo.type == 2) {
            vb.rvUnActiveOne.llUnactiveConsultationPackage.visibility=View.GONE
            vb.rvUnActiveOne.llUnactivePrescriptionPackage.visibility=View.VISIBLE
            // The count is appended by string concatenation, so a review string of "3" displays as
            // "远程审方 3".
            vb.rvUnActiveOne.tvUnactivePrescriptionNum.text= "远程审方 " + vo.reviewUnUseQuantityStr
        }
    }

    // 设置Tab点击监听
    private fun setupTabListeners() {
        linActive.setOnClickListener {
            selectTab(true)
        }
        linUnActive.setOnClickListener {
            selectTab(false)
        }
    }

    // 切换Tab逻辑
    fun selectTab(isActive: Boolean) {
        // 颜色定义

        val activeColor = requireContext().getColor(R.color.colorLogo)
        // Both colours are read through requireContext, so calling this while the fragment is
        // detached throws IllegalStateException.
        val inactiveColor = requireContext().getColor(R.color.color_6d6d6d)
        isActiveTab = isActive

        // Tab样式
        tvActive.setTextColor(if (isActive) activeColor else inactiveColor)
        // Each branch picks one of three layouts by list size: empty shows the tab's no-data view,
        // exactly one shows the single card, and two or more show the horizontal list. Every
        // branch also hides the other tab's views, so exactly one of the six package views is
        // visible. For example, three active packages leave only rvActive shown.
        if (isActive) {
             tvActive.applySelectedStyle()
             tvUnActive.applyUnselectedStyle()
            // 数据判断
             if (activePackages.isEmpty()) {
                 rvActive.visibility=View.GONE
                 vb.linNoDataActive.visibility=View.VISIBLE
                 rvUnActive.visibility=View.GONE
                 vb.linNoDataUnActive.visibility=View.GONE
                 vb.rvActiveOne.root.visibility=View.GONE
                 vb.rvUnActiveOne.root.visibility=View.GONE

             } else if (activePackages.size == 1) {
                 rvActive.visibility=View.GONE
                 vb.rvActiveOne.root.visibility=View.VISIBLE
                 vb.rvUnActiveOne.root.visibility=View.GONE
                 setRvActiveOne(activePackages[0])
                 vb.linNoDataActive.visibility=View.GONE
                 rvUnActive.visibility=View.GONE
                 vb.linNoDataUnActive.visibility=View.GONE
             } else {
                 rvActive.visibility=View.VISIBLE
                 vb.rvActiveOne.root.visibility=View.GONE
                 vb.linNoDataActive.visibility=View.GONE
                 rvUnActive.visibility=View.GONE
                 vb.linNoDataUnActive.visibility=View.GONE
                 vb.rvActiveOne.root.visibility=View.GONE
                 vb.rvUnActiveOne.root.visibility=View.GONE
            }
        }else{
            tvActive.applyUnselectedStyle()
            tvUnActive.applySelectedStyle()
            // 数据判断
            if (unActivePackages.isEmpty()) {
                rvActive.visibility=View.GONE
                vb.linNoDataActive.visibility=View.GONE
                rvUnActive.visibility=View.GONE
                vb.linNoDataUnActive.visibility=View.VISIBLE
                vb.rvActiveOne.root.visibility=View.GONE
                vb.rvUnActiveOne.root.visibility=View.GONE

            } else if (unActivePackages.size == 1) {
                rvActive.visibility=View.GONE
                vb.linNoDataActive.visibility=View.GONE
                rvUnActive.visibility=View.GONE
                vb.linNoDataUnActive.visibility=View.GONE
                vb.rvActiveOne.root.visibility=View.GONE
                vb.rvUnActiveOne.root.visibility=View.VISIBLE
                setRvUnActiveOne(unActivePackages[0])
            } else {
                rvActive.visibility=View.GONE
                vb.linNoDataActive.visibility=View.GONE
                rvUnActive.visibility=View.VISIBLE
                vb.linNoDataUnActive.visibility=View.GONE
                vb.rvActiveOne.root.visibility=View.GONE
                vb.rvUnActiveOne.root.visibility=View.GONE
            }
        }
        tvUnActive.setTextColor(if (!isActive) activeColor else inactiveColor)

        // 滑块样式
        viewActive.setBackgroundResource(
            if (isActive) R.drawable.shape_logo_2 else R.color.colorTransparent
        )
        // The selected tab's indicator gets the logo shape and the other becomes transparent, so
        // the two bars always show opposite states.
        viewUnActive.setBackgroundResource(
            if (!isActive) R.drawable.shape_logo_2 else R.color.colorTransparent
        )
    }



    // 弹出协议
    private fun openPrivacyPolicy() {


        // The URL comes from protocolViewModel and is opened in WebActivity under a fixed title;
        // the same pattern is used by openCommonQuestions with a different argument.
        val privacyUrl = protocolViewModel.getAgreementUrl(2)
        val builder = WebActivity.builder(mContext)
        builder.setUrl(privacyUrl)
        builder.params.title = "隐私声明"
        builder.start()
    }

    // 员工列表
    private fun openEmployeeList() {
        // Starts the employee list from the signature entry, using the host activity as the
        // context.
        startActivity(Intent(activity, EmployeeListActivity::class.java))
    }

    // 反馈
    private fun openFeedback() {
        // Starts only while the fragment is attached; requireActivity inside the block returns the
        // same activity that made the check pass.
        activity?.let {
            val context = requireActivity()
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    // 我的药师
    private fun openPharmacist() {
        activity?.let {
            startActivity(Intent(it, PharmacistActivity::class.java))
        }
    }

    // 申领记录
    private fun openDrugApplyList() {
        activity?.let {
            val context = requireActivity()
            context.startActivity(Intent(context, DrugApplyListActivity::class.java))
        }
    }

    // 特殊药品登记
    private fun openSpecialMedicineRegistration() {
        // A missing token becomes an empty string. The query is joined by plain concatenation, so
        // token "abc" and pharmacy id 7 give "…specialMedicine?token=abc&pharmacyId=7&userType=4"
        // after the environment's H5 base URL.
        val token = AppAccount.getInstance().getUserToken() ?: ""
        val pharmacyId = AppAccount.getInstance().getPharmacyId()
        val url = "${EnvManager.environment.info.h5BaseUrl}specialMedicine?token=${token}&pharmacyId=${pharmacyId}" + "&" + "userType=4"

        val builder = WebActivity.builder(mContext)
        builder.setUrl(url)
        builder.params.title = "特殊药品登记"
        builder.start()
    }

    // 常见问题
    private fun openCommonQuestions() {
        val commonQuestionsUrl = protocolViewModel.getAgreementUrl(6)
        val builder = WebActivity.builder(mContext)
        builder.setUrl(commonQuestionsUrl)
        builder.params.title = "常见问题"
        builder.start()
    }

    // 慢性病管理
    private fun openChronicManager() {
        // These three openers use the same pattern: they start the target activity only when the
        // fragment is attached and do nothing otherwise.
        activity?.let { it.startActivity(Intent(it, ChronicManagerActivity::class.java)) }
    }

    // 国外处方
    private fun openForeignPrescription() {
        activity?.let { it.startActivity(Intent(it, ForeignPrescriptionActivity::class.java)) }
    }

    // 设置
    private fun openSettings() {
        activity?.let { it.startActivity(Intent(it, SetActivity::class.java)) }
    }

    private fun openPrescriptionList() {
        // When detached, this falls back to the application context. That context is not an
        // Activity, so NEW_TASK is required to start an activity from it, and CLEAR_TASK clears
        // whatever was in that task first.
        val activity = activity?:Utils.getApp()
        Intent(activity, PrescriptionListActivity::class.java).run {
            if(activity !is Activity){
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(this)
        }
    }

    /**
     * The guides form a chain: the signature guide runs first, and the drug-apply guide is started
     * only from its completion callback.
     */
    private fun showMineGuideFlow() {
        showSignatureGuide()
    }

    private fun showSignatureGuide() {
        val signatureView = vb.relSign
        
        // Posting to the view queues the check after the current layout work, so the highlight is
        // placed over the view after it has been positioned.
        signatureView.post {
            // 引导未显示过时才展示
            if (!GuideManager.isGuideShown("guide_key_mine_signature")) {
               val info = BaseActivity.GuideAlignmentInfo(1000f, 550f, "354:256")
                (activity as? MainActivity)?.showGuideHighlight(signatureView, R.mipmap.ic_guide_4, info, "guide_key_mine_signature") {
                    showDrugApplyGuide()
                }
            }
        }
    }

   /**
    * The last step in the chain; it shows only if its own key is unrecorded and the host is a
    * MainActivity.
    */
   private fun showDrugApplyGuide() {
        val drugApplyView = vb.relMedicineList
        drugApplyView.post {
            // Passing null as the callback ends the chain after this highlight.
            if (!GuideManager.isGuideShown("guide_key_mine_drug_apply")) {
                val info = BaseActivity.GuideAlignmentInfo(1000f, 550f, "354:256")
                (activity as? MainActivity)?.showGuideHighlight(drugApplyView, R.mipmap.ic_guide_5, info, "guide_key_mine_drug_apply", null)
            }
        }
    }


}
