/*
 * Shows one tab of a drug application list with pull-to-refresh and load-more, backed by a
 * DrugApplyModel shared with the host activity. The type argument fixes the tab's dataType. Every
 * request passes dataType, and every handler compares results against it, so only results tagged
 * with this tab touch the UI. Requests read the search keyword from a DrugApplyListActivity host,
 * and the first page is reloaded on each resume.
 */
package com.cyrorio.pharmacy.module.usercenter.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.cyrorio.pharmacy.bean.mine.DrugApplyBean
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.databinding.FragmentDrugApplyListBinding
import com.cyrorio.pharmacy.module.usercenter.adapter.DrugApplyItemAdapter
import com.cyrorio.pharmacy.module.usercenter.ui.DrugApplyListActivity
import com.cyrorio.pharmacy.module.usercenter.vm.DrugApplyModel

class DrugApplyListFragment : BaseFragment<FragmentDrugApplyListBinding>() {
    /**
     * One DrugApplyModel is shared by every fragment of the host activity, so each result must be
     * matched against dataType before use.
     */
    val viewModel: DrugApplyModel by activityViewModels()
    lateinit var adapter: DrugApplyItemAdapter
    /**
     * Raw tab argument read in onCreate; it stays 0 when no arguments are set.
     */
    var type:Int = 0
    /**
     * View-model tab index set in initView; it is -1 until then and for any unknown type.
     */
    var dataType:Int = -1

    companion object{
        private const val ARG_TYPE = "type_key"

        /** A drug application has no detail page, so a row click does nothing. */
        @JvmStatic
        fun onApplyItemClick(bean: DrugApplyBean) {
        }

        @JvmStatic
        fun onRefreshRequested(fragment: DrugApplyListFragment, refreshLayout: RefreshLayout): Unit = with(fragment) {
            // An empty keyword is sent when the host is not a DrugApplyListActivity or its keyword
            // is null.
            val keyWord = (activity as? DrugApplyListActivity)?.searchKeyword ?: ""
            viewModel.getDrugApplyListForRefresh(dataType, keyWord)
        }

        @JvmStatic
        fun onLoadMoreRequested(fragment: DrugApplyListFragment, refreshLayout: RefreshLayout): Unit = with(fragment) {
            val keyWord = (activity as? DrugApplyListActivity)?.searchKeyword ?: ""
            viewModel.getDrugApplyListByPageForLoadMore(dataType, keyWord)
        }

        @JvmStatic
        fun handleListData(fragment: DrugApplyListFragment, pair: Pair<Int, MutableList<DrugApplyBean>>): Unit = with(fragment) {
            val (tab, list) = pair
            // Results for other tabs are ignored; for example with dataType 1, a pair (0, list)
            // changes nothing here.
            if (tab == dataType) {
                // A null or empty list instead shows the no-data view and hides both the list and
                // the footer.
                if (!list.isNullOrEmpty()) {
                    vb.relNoData.visibility = View.GONE
                    vb.recyclerView.visibility = View.VISIBLE
                    vb.smartRefreshLayout.refreshFooter?.view?.visibility = View.VISIBLE
                    // The adapter's own item list is cleared and refilled in place, then fully
                    // redrawn.
                    val dataList = adapter.items
                    dataList.clear()
                    dataList.addAll(list)
                    adapter.notifyDataSetChanged()
                } else {
                    vb.relNoData.visibility = View.VISIBLE
                    vb.recyclerView.visibility = View.GONE
                    vb.smartRefreshLayout.refreshFooter?.view?.visibility = View.GONE
                    val dataList = adapter.items
                    dataList.clear()
                    dataList.addAll(emptyList())
                    adapter.notifyDataSetChanged()
                }
            }
        }

        @JvmStatic
        fun handleRefreshState(fragment: DrugApplyListFragment, triple: Triple<Int, Boolean?, Pair<Boolean, Boolean>?>): Unit = with(fragment) {
            val (tab, isLoadMore, result) = triple
            // A null result, or one for another tab, leaves the refresh layout as it is.
            if (tab == dataType && result != null) {
                val (completed, noMoreData) = result
                if (completed) {
                    // Only isLoadMore true closes the footer; false and null count as a refresh.
                    if (isLoadMore == true) {
                        if (noMoreData) {
                            vb.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            // Finishes after a 100 ms delay as a success, leaving more pages
                            // loadable.
                            vb.smartRefreshLayout.finishLoadMore(100, true, false)
                        }
                    } else {
                        vb.smartRefreshLayout.finishRefresh(100, true, false)
                        // A first page that already has no more data puts the footer straight into
                        // its end state.
                        if (noMoreData) {
                            vb.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            // Load more is enabled again only after a refresh that reports more data.
                            vb.smartRefreshLayout.setEnableLoadMore(true)
                            vb.smartRefreshLayout.setNoMoreData(false)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun handleLoadingChanged(fragment: DrugApplyListFragment, loading: Boolean): Unit = with(fragment) {
            // Loading changes show or dismiss the progress dialog only when this tab's state has
            // showLoading set.
            if (viewModel.getOrCreateTabState(dataType).showLoading) {
                if (loading) {
                    showProgress()
                } else {
                    dismissProgress()
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDrugApplyListBinding = FragmentDrugApplyListBinding.inflate(inflater,container,false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_TYPE, 0)
        }

    }

    override fun initView(view: View) {
        super.initView(view)
        // For example, type 3 gives dataType 2, and type 0 gives -1.
        dataType  = when (type) {
            1 -> 0
            2 -> 1
            3 -> 2
            else -> -1
        }
        adapter = DrugApplyItemAdapter { itemData -> }
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addItemDecoration(RvItemDecoration(8f))
        // One listener object handles both pull-to-refresh and load-more.
        val refreshListener = DrugApplyListRefreshListener(this)
        vb.smartRefreshLayout.setOnRefreshListener(refreshListener)
        vb.smartRefreshLayout.setOnLoadMoreListener(refreshListener)
        viewModel.listLiveData.observe(this) { DrugApplyListCallback(this, 0).invoke(it) }   //处理列表数据
        viewModel.loadStateLiveData.observe(this) { DrugApplyListCallback(this, 1).invoke(it) }   //处理刷新加载状态
        viewModel.dataLiveData.observe(this) { DrugApplyListCallback(this, 2).invoke(it) }  //处理加载状态

    }

    /**
     * The first page is fetched again on every resume, using the keyword current at that moment.
     */
    override fun onResume() {
        super.onResume()
        val keyWord = (activity as? DrugApplyListActivity)?.searchKeyword ?: ""
        viewModel.getDrugApplyListForRefresh(dataType, keyWord)

    }

    override fun firstResume() {
        super.firstResume()
    }

    /**
     * 触发列表刷新
     */
    fun manualRefresh() {
        // 检查视图是否已创建，避免崩溃
        if (view == null) return

        // autoRefresh plays the refresh animation and then fires the registered refresh listener.
        vb.smartRefreshLayout.autoRefresh()
    }

    /**
     * 触发列表刷新
     */
    fun triggerRefreshWithKeyword() {
        // Returns early while no view exists, since the binding's layout is only usable then.
        if (view == null) return

        vb.smartRefreshLayout.autoRefresh()
    }

}
