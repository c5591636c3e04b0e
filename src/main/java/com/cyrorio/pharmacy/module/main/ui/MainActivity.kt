/*
 * Hosts the three bottom-tab fragments in one container and swaps them with hide/show
 * transactions. Each fragment is kept under a fixed tag, so it is found again after the activity
 * is recreated. initView creates the view models, wires the throttled tab clicks, selects the tab
 * named by the "index" intent extra, and registers an IM listener that logs in again through
 * MainViewModel when the signature expires. initData reads viewModel, so it needs initView to have
 * run first. While the activity is started, initData collects two flows: one opens the SMS login
 * page or shows a toast, and the other decides from per-user preference keys whether to show the
 * notice dialog. Guide overlays are drawn above the tabs, and each is marked as seen in
 * GuideManager's preferences at the moment it is shown.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.data.GuideManager
import com.cyrorio.pharmacy.databinding.ActivityMainBinding
import com.cyrorio.pharmacy.module.login.ui.LoginSmsActivity
import com.cyrorio.pharmacy.module.main.AccompanyFragment
import com.cyrorio.pharmacy.module.main.MineFragment
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.loadNoticeInfo
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.widget.switchbutton.NoticeDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 底部导航栏的主页面容器 Activity
 * 
 * 功能说明：
 * 1. 管理三个主要 Tab：工作台（WorkBenchesFragment）、陪诊（AccompanyFragment）、我的（MineFragment）
 * 2. 提供底部导航切换功能
 * 3. 显示底部Tab和右侧IM消息入口（悬浮样式）
 * 4. IM用户签名过期时，通过ViewModel重新登录IM
 * 
 * 页面结构：
 * - 中间区域：Fragment容器（FrameLayout），用于承载当前选中的Fragment
 * - 右下角：IM消息入口（悬浮样式）
 * - 底部导航栏：包含三个Tab按钮（工作台、陪诊、我的）
 * 
 * 代码思路：
 * 1. 初始化时查找或创建Fragment实例，默认显示工作台Fragment
 * 2. Tab切换时，先隐藏所有Fragment，再显示目标Fragment（使用hide/show优化性能）
 * 3. 使用状态保护避免在Fragment实例状态保存后执行事务操作
 * 4. 使用防抖点击避免用户快速连续点击导致的问题
 * 5. 提供问诊引导与高亮引导的显示
 */
class MainActivity : BaseActivity() {

    // 视图绑定对象，用于访问布局中的控件
    lateinit var binding: ActivityMainBinding
    // MainViewModel：处理IM登录、公告等主页业务
    lateinit var viewModel: MainViewModel
    // UserCenterModel：用户中心相关功能
    lateinit var userViewModel: UserCenterModel

    // 三个主要Tab对应的Fragment实例
    private var workBenchesFragment: WorkBenchesFragment? = null  // 工作台Fragment
    /**
     * Each fragment field stays null until initTabState finds a restored instance by tag or
     * switchTab creates one; a non-null field is only shown, never added again.
     */
    private var mineFragment: MineFragment? = null  // 我的Fragment
    private var accompanyFragment: AccompanyFragment? = null  // 陪诊Fragment

    // 当前选中的Tab索引：0-工作台，1-陪诊，2-我的，-1表示未初始化
    private var currentTab = -1

    // IM SDK监听器：监听IM登录状态变化（如UserSig过期），用于自动重新登录
    private val imSdkListener: V2TIMSDKListener = object : V2TIMSDKListener() {
        /**
         * 用户签名过期回调：当IM登录的用户Sig（签名）过期时触发
         * 处理逻辑：通过MainViewModel重新登录IM，确保IM功能正常可用
         */
        override fun onUserSigExpired() {
            super.onUserSigExpired()
            // 用户Sig过期,还原登录
            viewModel.loginIm()
        }
    }

    companion object {

        /**
         * 启动 MainActivity 的静态方法
         * 
         * @param context 上下文，用于启动Activity
         * 
         * 功能说明：
         * 1. 根据上下文类型设置正确的启动标志（如果不是Activity，需要添加FLAG_ACTIVITY_NEW_TASK）
         * 2. 启动Activity
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // A context that is not an Activity has no task to launch into, so NEW_TASK is
            // required; CLEAR_TASK also empties that task, leaving MainActivity as its only
            // activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 为视图添加弹跳动画效果
         * 
         * @param view 需要添加动画的视图
         * 
         * 功能说明：
         * 实现Tab切换时的缩放弹跳动画效果，增强用户交互体验
         * 
         * 动画效果：
         * 缩放比例从1.0f放大到1.1f，再恢复到1.0f（X轴和Y轴同时变化），总时长200毫秒
         */
        fun playBounceAnimation(view: View) {
            // 创建X轴缩放动画：从1.0f放大到1.1f，再恢复到1.0f
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f)
            // 创建Y轴缩放动画：与X轴动画一致，保持整体缩放效果
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f)

            // 创建动画集合，组合X轴和Y轴动画同时执行
            val animatorSet = AnimatorSet()
            // with() starts both scale animators together, so the view grows and shrinks evenly in
            // both directions over the same 200 ms.
            animatorSet.play(scaleX).with(scaleY)
            // 设置动画持续时间
            animatorSet.setDuration(200)

            animatorSet.start()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // repeatOnLifecycle starts both collectors each time the activity reaches STARTED and
            // cancels them when it stops, so no events are handled while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector gets its own launch because collect suspends until it is
                // cancelled; placed one after the other in a single coroutine, the second would
                // never start.
                launch {
                    // true 时跳转登录页并关闭当前页，否则提示问诊失败
                    viewModel.internalEvents.collect {
                        if (it) {
                            DevLog.d("MainActivity", "im")
                            LoginSmsActivity.start(this@MainActivity)
                            // finish() follows the login start so that pressing back from the
                            // login page does not return here.
                            finish()
                        } else {
                            ToastUtils.showToast("问诊失败，请重试", false)
                        }
                    }
                }
                launch {
                    // 收到公告时，按发布状态、不再提醒标记和当天是否已提示决定是否弹出消息通知
                    viewModel.imEvents.collectLatest {
                        // Both preference keys join the user id and the notice id: user "u1" with
                        // notice 7 gives is_check_not_notice_u1_7 and notice_time_u1_7, and a null
                        // user id becomes an empty segment.
                        val spUtils = SPUtils.getInstance("")
                        AppAccount.getInstance()
                        val userId = AppSetting.getString("user_id", "")
                        val isCheckNotice: Boolean =
                            spUtils.getBoolean("is_check_not_notice_" + (userId ?: "") + "_" + it?.id, false)
                        // Today's date in yyyy-MM-dd form; a notice whose notice_time key already
                        // holds this same string is not shown again today.
                        val todayString: String = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
                        val sp = SPUtils.getInstance("")
                        AppAccount.getInstance()
                        val noticeUserId = AppSetting.getString("user_id", "")
                        val currentTime = sp.getString("notice_time_" + (noticeUserId ?: "") + "_" + it?.id, "")
                        // Both flags must equal 1; if the emitted notice is null, the safe calls
                        // yield null, the check fails and no dialog appears.
                        if (it?.publishFlag == 1 && it?.publishConsultationFlag == 1) {
                            // Example: a notice with no stored time reads the empty default, which
                            // differs from today's string, so it is shown unless its not-notice
                            // flag is true.
                            if (!isCheckNotice && todayString != currentTime) {
                                val content = it?.content
                                NoticeDialog().apply {
                                    title = "消息通知"
                                    this.content = content
                                    btnClick = AccompanyDetailHandler(2, it)
                                    showAllowingStateLossSafely(this@MainActivity)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        // The view models are created before any click, collector or IM callback can use them;
        // imSdkListener and initData both depend on viewModel being assigned here.
        viewModel = ViewModelProvider(this)[MainViewModel::class]
        userViewModel = ViewModelProvider(this)[UserCenterModel::class]
        binding.linHome.setThrottledClickListener {
            switchTab(0)
        }
        binding.linAccompany.setThrottledClickListener {
            switchTab(1)
            // loadData runs on every throttled tap of this tab, even when the tab is already
            // current, because switchTab's early return does not stop this call.
            accompanyFragment?.loadData()
        }
        binding.linMine.setThrottledClickListener {
            switchTab(2)
        }

        // The "index" extra picks the starting tab and defaults to 0; a value outside 0..2 leaves
        // every fragment hidden, because switchTab shows nothing for it.
        initTabState(intent.getIntExtra("index", 0))

        // This registration is paired with removeIMSDKListener in onDestroy.
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener)

        lifecycleScope.launch {
            viewModel.bannerList.collectLatest {
                // The block reads bannerList.value rather than the emitted item, and it loads
                // notices only when pharmacys is non-null and non-empty.
                viewModel.bannerList.value?.pharmacys?.takeIf { it.isNotEmpty() }?.run {
                    viewModel.loadNoticeInfo()
                }
            }
        }

        // observe ties this toast observer to the activity's lifecycle, so it is removed when the
        // activity is destroyed.
        userViewModel.toastEvent.observe(this) {
            ToastUtils.showToast(it.toString())
        }
    }


    private fun initTabState(index: Int) {
        // 恢复Fragment引用
        if (workBenchesFragment == null) {
            // After recreation the FragmentManager restores the fragments but these fields start
            // out null; looking them up by the same tags switchTab uses keeps a second copy from
            // being added.
            workBenchesFragment =
                supportFragmentManager.findFragmentByTag("WorkBenchesFragment") as? WorkBenchesFragment
        }
        if (mineFragment == null) {
            mineFragment = supportFragmentManager.findFragmentByTag("MineFragment") as? MineFragment
        }
        if (accompanyFragment == null) {
            accompanyFragment =
                supportFragmentManager.findFragmentByTag("AccompanyFragment") as? AccompanyFragment
        }

        // currentTab is still -1 here, so the same-tab early return cannot skip this first switch.
        switchTab(index)
    }

    override fun getUiType(): UIType = UIType.CUSTOM

    override fun inflateContentView(): View {
        // binding is assigned only here, so every other use of binding needs this inflation to
        // have run first.
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理通过 startActivityForResult 方式启动页面的回调
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only a successful result for request code 18 is acted on, and only while tab 1
                // is current; any other result is ignored.
                18 -> {
                    // 如果当前在陪诊Tab，让陪诊Fragment切换到我的预约
                    if (currentTab == 1) {
                        accompanyFragment?.let {
                            it.switchToMineBook()
                        }
                    }
                }
            }
        }
    }



    override fun onDestroy() {
        // The listener is removed before super.onDestroy, so the IM SDK stops calling into this
        // activity and its viewModel once it is being torn down.
        V2TIMManager.getInstance().removeIMSDKListener(imSdkListener)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // This flag is reset every time the activity becomes visible, including on return from
        // another screen.
        WorkBenchesFragment.isTvAdmissionCliced=false
    }

    /**
     * 切换Tab
     *
     * @param index Tab索引：0-工作台，1-陪诊，2-我的
     */
    internal fun switchTab(index: Int) {
        // Reselecting the current tab does nothing: no transaction runs and no bounce animation
        // plays.
        if (currentTab == index) return

        // 检查Activity状态
        if (supportFragmentManager.isStateSaved) {
            // A commit after the state is saved would throw IllegalStateException, so the switch
            // is dropped and currentTab keeps its old value.
            return
        }

        val transaction = supportFragmentManager.beginTransaction()

        // 隐藏所有Fragment
        workBenchesFragment?.let { if (it.isAdded) transaction.hide(it) }
        // Every added fragment is hidden first and the target is then shown or added, so for index
        // 0 to 2 exactly one stays visible while the others keep their views and state.
        mineFragment?.let { if (it.isAdded) transaction.hide(it) }
        accompanyFragment?.let { if (it.isAdded) transaction.hide(it) }
        // 根据索引显示对应Fragment
        when (index) {
            0 -> {
                binding.linHome.isSelected = true
                binding.linMine.isSelected = false
                binding.linAccompany.isSelected = false
                if (workBenchesFragment == null) {
                    workBenchesFragment = WorkBenchesFragment()
                    // The tag must match the lookup in initTabState so this instance is found
                    // again after recreation; the same holds for the other two branches.
                    transaction.add(binding.flContainer.id, workBenchesFragment!!, "WorkBenchesFragment")
                } else {
                    transaction.show(workBenchesFragment!!)
                }
                // currentTab changes only inside a matched branch, so an unknown index leaves it
                // as it was.
                currentTab = index
                playBounceAnimation(binding.linHome)
            }

            1 -> {
                binding.linHome.isSelected = false
                binding.linMine.isSelected = false
                binding.linAccompany.isSelected = true
                if (accompanyFragment == null) {
                    accompanyFragment = AccompanyFragment()
                    transaction.add(binding.flContainer.id, accompanyFragment!!, "AccompanyFragment")
                } else {
                    transaction.show(accompanyFragment!!)
                }
                currentTab = index
                playBounceAnimation(binding.linAccompany)
            }

            2 -> {
                binding.linHome.isSelected = false
                binding.linMine.isSelected = true
                binding.linAccompany.isSelected = false
                if (mineFragment == null) {
                    mineFragment = MineFragment()
                    transaction.add(binding.flContainer.id, mineFragment!!, "MineFragment")
                } else {
                    transaction.show(mineFragment!!)
                }
                currentTab = index
                playBounceAnimation(binding.linMine)
            }
        }

        // commit() is asynchronous: the hide, show and add operations are applied on the main
        // thread after this method returns.
        transaction.commit()
    }



    /**
     * 显示问诊引导图片
     * 在底部导航栏上方显示引导图片，点击遮罩隐藏
     * 代码逻辑：
     * 1. 检查底部导航栏高度是否已计算，如果未计算则等布局完成后重试
     * 2. 获取底部导航栏高度，设置引导图片的底部边距，确保图片显示在导航栏上方
     * 3. 设置全屏遮罩的点击事件，点击后隐藏引导
     * 4. 显示全屏遮罩和引导图片，确保遮罩层级在最上层
     * 5. 记录已显示状态
     */
    fun showInquiryGuide() {
        // 获取底部导航栏的高度，确保引导图片显示在导航栏上方
        val tabHeight = binding.llTab.height
        
        // 如果高度为0，说明布局还未完成，等待布局完成后再显示
        if (tabHeight == 0) {
            // A height of 0 means the tab bar has not been measured yet; the post retries after
            // the pending layout pass and keeps retrying until a height is known.
            binding.llTab.post {
                showInquiryGuide()
            }
            return
        }
        
        // 添加10dp的间距，让图片距离Tab一段距离
        val guideMargin = (10 * resources.displayMetrics.density).toInt()
        // Example: a 150 px tab bar at density 3 gives a 30 px gap, so the image sits 180 px above
        // the bottom.
        val baseGuideMargin = tabHeight + guideMargin

        val layoutParams = binding.ivGuideImage.layoutParams as ConstraintLayout.LayoutParams
        
        // 设置底部边距，使图片显示在导航栏上方
        layoutParams.bottomMargin = baseGuideMargin
        

        // 设置全屏遮罩点击事件，点击后隐藏引导
        binding.guideOverlay.setOnClickListener {
            hideInquiryGuide()
        }
        binding.guideOverlay.visibility = View.VISIBLE
        binding.ivGuideImage.visibility = View.VISIBLE
        binding.ivGuideImage2.visibility = View.GONE
        // bringToFront raises the overlay within its parent so it receives the tap that dismisses
        // the guide; the seen flag below is written at show time, so leaving without tapping still
        // counts as seen.
        binding.guideOverlay.bringToFront()
        // 记录已显示状态
        GuideManager.prefs.edit().putBoolean("key_home_inquiry_guide_seen", true).apply()
    }

    /**
     * 在目标视图位置显示高亮引导图，已显示过则直接回调 onDismiss
     */
    fun showGuideHighlight(
        targetView: RelativeLayout,
        imageResId: Int,
        info: GuideAlignmentInfo,
        guideKey: String,
        onDismiss: (() -> Unit)? = null
    ) {
        // A guide already recorded under guideKey is skipped, but onDismiss still runs, so a
        // caller waiting on dismissal still proceeds.
        if (GuideManager.isGuideShown(guideKey)) {
            onDismiss?.invoke()
            return
        }

        // 获取 View
        val targetImageView = binding.ivGuideImage2
        val overlayView = binding.guideOverlay

        // 按需求：先设置对应的新的高亮图
        targetImageView.setImageResource(imageResId)

        // 内容区域宽度
        val containerWidth = findViewById<View>(android.R.id.content).width

        // 获取目标 View 在窗口中的位置
        val loc = IntArray(2)
        targetView.getLocationInWindow(loc)
        // Only the vertical window coordinate is used, because the image is placed by its top
        // margin alone.
        val targetYInWindow = loc[1]

        val containerLoc = IntArray(2)
        binding.flContainer.getLocationInWindow(containerLoc)

        // 按内容宽度与参考图宽度计算缩放比例
        val scale = containerWidth / info.indexWidthInGuideImage

        // 计算引导图顶部坐标，使图中的标记位置对准目标 View
        val targetTopY = targetYInWindow - info.indexHeightInGuideImage * scale

        // Example: a content width of 1080 with indexWidthInGuideImage 360 gives a scale of 3;
        // with indexHeightInGuideImage 100 and the target at y 900, the top margin becomes 900 -
        // 300 = 600, which lines the marked point up with the target.
        val layoutParams = targetImageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = info.dimensionRatio
        layoutParams.topMargin = targetTopY.toInt()
        targetImageView.requestLayout()

        // Tapping the overlay runs onDismiss and hides only the overlay view.
        overlayView.setOnClickListener {
            onDismiss?.invoke()
            overlayView.visibility = View.GONE
        }
        overlayView.visibility = View.VISIBLE
        binding.ivGuideImage.visibility = View.GONE
        binding.ivGuideImage2.visibility = View.VISIBLE
        overlayView.bringToFront()
        // The key is stored when the guide is shown, not when it is dismissed, so this guide
        // appears at most once per key.
        GuideManager.prefs.edit().putBoolean(guideKey, true).apply()
    }

    /**
     * 隐藏引导图片
     * 点击全屏遮罩后，隐藏遮罩和引导图片
     * 代码逻辑：
     * 1. 隐藏全屏遮罩
     * 2. 隐藏引导图片
     */
    private fun hideInquiryGuide() {
        // showInquiryGuide sets this method as the overlay's click action; it leaves ivGuideImage2
        // as it is.
        binding.guideOverlay.visibility = View.GONE
        binding.ivGuideImage.visibility = View.GONE
    }
}
