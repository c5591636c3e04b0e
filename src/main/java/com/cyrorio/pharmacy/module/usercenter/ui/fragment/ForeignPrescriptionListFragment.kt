package com.cyrorio.pharmacy.module.usercenter.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.databinding.FragmentForeignPrescriptionListBinding
import com.cyrorio.pharmacy.module.usercenter.adapter.ForeignPrescriptionItemAdapter
import com.cyrorio.pharmacy.module.usercenter.ui.ForeignPrescriptionActivity
import com.cyrorio.pharmacy.module.usercenter.vm.ForeignPrescriptionModel
import com.cyrorio.pharmacy.util.UrlBuilder
import com.cyrorio.pharmacy.web.WebActivity

/**
 * 外来处方列表 Fragment
 * 职责：显示指定 Tab 的处方列表，支持 SmartRefreshLayout 刷新和加载更多。
 * 仅操作 ViewBinding，使用 ViewModel 管理状态和数据。
 *
 * ## 页面跳转
 * 点击列表项时跳转到 WebActivity，加载外部处方详情页面（HTML）。
 *
 * ## 状态管理
 * - 使用 [ForeignPrescriptionModel] 共享数据和状态（Activity 级别 ViewModel）
 * - 每个 Tab 的列表状态由 ViewModel 按 type 保存
 * - 通过 LiveData 观察数据变化和刷新状态
 *
 * ## 布局结构
 * - fragment_foreign_prescription_list.xml：列表内容布局
 *   - SmartRefreshLayout：下拉刷新和上拉加载
 *   - RecyclerView：列表显示
 *   - relNoData：空数据提示
 *
 * ## 数据流向
 * 1. initView() -> 初始化列表和监听器
 * 2. 监听 [ForeignPrescriptionModel] 的 LiveData -> 更新列表和刷新状态
 * 3. 用户下拉 -> onRefreshRequested() -> Model 刷新数据
 * 4. 用户上拉 -> onLoadMoreRequested() -> Model 加载更多
 * 5. 点击列表项 -> openPrescriptionDetail() -> 跳转到详情页
 *
 * @see ForeignPrescriptionModel 共享数据和状态管理 ViewModel
 */
class ForeignPrescriptionListFragment : BaseFragment<FragmentForeignPrescriptionListBinding>() {

    /** Tab 类型，从 Fragment 参数获取 */
    private var type: Int = 0

    /** 使用 Activity 级别的 ViewModel，所有子 Fragment 共享 */
    private val viewModel: ForeignPrescriptionModel by activityViewModels()

    /** RecyclerView 适配器 */
    private lateinit var adapter: ForeignPrescriptionItemAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments, type stays 0.
            type = it.getInt(ARG_TYPE, 0)
        }
    }

    override fun firstResume() {
        super.firstResume()
        // 首次可见时不自动加载，等待 onResume 触发刷新
    }

    /**
     * Tab 可见时触发刷新
     * 每次进入 Tab 都刷新，刷新成功后使用新数据替换旧数据
     */
    override fun onResume() {
        super.onResume()
        
        val activity = activity as? ForeignPrescriptionActivity
        val keyword = activity?.keyword
        
        // The list refreshes on every resume, not only the first. The keyword is empty when the
        // host is not ForeignPrescriptionActivity or has no keyword.
        viewModel.getForeignPrescriptionListForRefresh(type, viewModel.getTabState(type), keyword ?: "")
    }



    override fun initView(view: View) {
        super.initView(view)

        // 初始化 RecyclerView 适配器
        adapter = ForeignPrescriptionItemAdapter(ForeignPrescriptionListCallback(this, 0))
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addItemDecoration(RvItemDecoration(8f))

        // 设置 SmartRefreshLayout 刷新监听器
        vb.smartRefreshLayout.setOnRefreshListener {
            onRefreshRequested(it)
        }

        vb.smartRefreshLayout.setOnLoadMoreListener {
            onLoadMoreRequested(it)
        }

        // 监听Model的更新事件（type 匹配时才更新）
        viewModel.listData.observe(this) { data ->
            updateList(data)
        }

        // 监听刷新状态
        viewModel.loadState.observe(this) { loadState ->
            updateRefreshState(loadState)
        }

        // 监听加载进度
        viewModel.dataLiveData.observe(this) {
            updateProgress(it as Boolean)
        }

    }

    fun triggerRefreshWithKeyword() {
        // vb is only usable while the view exists, so calls before creation or after destruction
        // are ignored. autoRefresh goes through the refresh listener, which reads the current
        // keyword.
        if (view == null) return
        vb.smartRefreshLayout.autoRefresh()
    }

    /**
     * 手动触发列表刷新
     * 用于外部主动调用
     */
    fun manualRefresh() {
        if (view == null) return
        vb.smartRefreshLayout.autoRefresh()
    }

    override fun createBinding(
        lay: LayoutInflater,
        prv: ViewGroup?,
    ): FragmentForeignPrescriptionListBinding =
        FragmentForeignPrescriptionListBinding.inflate(lay, prv, false)


    /**
     * 打开处方详情页
     * 跳转到 WebActivity 加载 HTML 页面
     */
    private fun openPrescriptionDetail(itemData: ForeignPrescriptionBean) {
        // A null id is sent as an empty prescriptionId.
        val prescriptionId = itemData.id ?: ""
        val token = UrlBuilder.extractBearerToken(AppAccount.getInstance().getUserToken())
        val pharmacyId = AppAccount.getInstance().getPharmacyId()
        val builder = Uri.parse(EnvManager.environment.info.h5BaseUrl + "externalPrescription").buildUpon()
        // token 使用 URL 安全、不换行的 Base64 编码
        val encodedToken = if (token.isNullOrEmpty()) {
            ""
        } else {
            Base64.encodeToString(token.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
        }

        val url = builder
            .appendQueryParameter("token", encodedToken)
            .appendQueryParameter("pharmacyId", pharmacyId)
            .appendQueryParameter("prescriptionId", prescriptionId)
            .appendQueryParameter("userType", "4")
            .build()
            .toString()

        WebActivity.builder(mContext)
            .setUrl(url)
            .setTitle("处方详情")
            .start()
    }

    /**
     * 下拉刷新时的回调
     * 由 Fragment 的 SmartRefreshLayout 调用
     */
    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        // 从 Activity 获取搜索关键词
        val activity = activity as? ForeignPrescriptionActivity
        val keyword = activity?.keyword

        viewModel.getForeignPrescriptionListForRefresh(type, viewModel.getTabState(type), keyword ?: "")
    }

    /**
     * 上拉加载更多时的回调
     * 由 Fragment 的 SmartRefreshLayout 调用
     */
    private fun onLoadMoreRequested(refreshLayout: RefreshLayout) {
        // 从 Activity 获取搜索关键词
        val activity = activity as? ForeignPrescriptionActivity
        val keyword = activity?.keyword

        viewModel.getForeignPrescriptionListByPageForLoadMore(type, viewModel.getTabState(type), keyword ?: "")
    }

    /**
     * 更新列表
     * 显示或隐藏 RecyclerView 和空数据提示
     *
     * @param data 要显示的列表数据（Pair<type, list>）
     */
    private fun updateList(data: Pair<Int, List<ForeignPrescriptionBean>?>) {
        val (dataType, list) = data

        // 只有当 type 匹配时才更新（确保数据隔离）
        if (dataType != type) {
            return
        }

        // An empty or null list also hides the refresh footer, so load-more cannot be pulled on an
        // empty page.
        if (list.isNullOrEmpty()) {
            vb.relNoData.visibility = View.VISIBLE
            vb.recyclerView.visibility = View.GONE
            vb.smartRefreshLayout.getRefreshFooter()?.view?.visibility = View.GONE
            adapter.items.clear()
            adapter.items.addAll(emptyList())
            adapter.notifyDataSetChanged()
        } else {
            vb.relNoData.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
            vb.smartRefreshLayout.getRefreshFooter()?.view?.visibility = View.VISIBLE
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新刷新状态
     * 控制 SmartRefreshLayout 的刷新/加载状态显示
     *
     * @param loadState 刷新状态Triple
     */
    private fun updateRefreshState(loadState: Triple<Int, Boolean, Pair<Boolean, Boolean>>) {
        // The ViewModel is shared by every tab, so each state carries its tab type and tabs ignore
        // states that belong to other tabs.
        // The middle flag is false for the post made when a refresh request returns and true for
        // the refresh and load-more results that follow.
        val (dataType, isResult, states) = loadState
        val (isSuccess, isEnd) = states
        // 只有当 type 匹配时才更新（确保数据隔离）
        if (dataType != type) {
            return
        }

        // 请求失败时不处理
        if (!isSuccess) {
            return
        }

        if (!isResult) {
            if (isEnd) {
                vb.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                vb.smartRefreshLayout.finishRefresh(100)
            }
        } else {
            // A result ends the footer animation first. When the last page is reached, the footer
            // is switched to no more data, so pulling up cannot fetch past the end. If more pages
            // remain, the no-more-data flag is cleared so the next pull-up loads again.
            vb.smartRefreshLayout.finishLoadMore(100, true, false)
            if (isEnd) {
                vb.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                vb.smartRefreshLayout.setEnableLoadMore(true)
                vb.smartRefreshLayout.setNoMoreData(false)
            }
        }
    }

    /**
     * 更新进度对话框显示状态
     * 显示或隐藏加载提示弹框
     *
     * @param isShow true 显示进度对话框，false 隐藏
     */
    private fun updateProgress(isShow: Boolean) {
        val state = viewModel.getTabState(type)
        
        // 只在初始加载时显示进度框
        if (!state.isInitialLoad) {
            return
        }
        
        if (isShow) {
            showProgress()
        } else {
            dismissProgress()
        }
    }

    companion object {
        /** 参数键：Tab 类型 */
        private const val ARG_TYPE = "type_key"

        // Entry points for ForeignPrescriptionListCallback / ForeignPrescriptionListRefreshListener
        @JvmStatic
        fun openPrescriptionDetail(fragment: ForeignPrescriptionListFragment, itemData: ForeignPrescriptionBean) =
            fragment.openPrescriptionDetail(itemData)

        @JvmStatic
        fun updateList(fragment: ForeignPrescriptionListFragment, data: Pair<Int, List<ForeignPrescriptionBean>?>) =
            fragment.updateList(data)

        @JvmStatic
        fun updateRefreshState(fragment: ForeignPrescriptionListFragment, loadState: Triple<Int, Boolean, Pair<Boolean, Boolean>>) =
            fragment.updateRefreshState(loadState)

        @JvmStatic
        fun updateProgress(fragment: ForeignPrescriptionListFragment, isShow: Boolean) = fragment.updateProgress(isShow)

        @JvmStatic
        fun onRefreshRequested(fragment: ForeignPrescriptionListFragment, refreshLayout: RefreshLayout) =
            fragment.onRefreshRequested(refreshLayout)

        @JvmStatic
        fun onLoadMoreRequested(fragment: ForeignPrescriptionListFragment, refreshLayout: RefreshLayout) =
            fragment.onLoadMoreRequested(refreshLayout)
    }

}
