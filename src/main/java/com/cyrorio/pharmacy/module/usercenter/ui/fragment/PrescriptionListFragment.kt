/*
 * Shows one prescription list, selected by an integer type taken from the fragment arguments, and
 * loads it through a UserCenterModel that is shared at activity scope. Requests go out on first
 * resume, on pull-to-refresh, on load-more and on a keyword change, and each sends the stored
 * keyword and time range. Results come back through LiveData events tagged with a type, and the
 * handlers ignore any event whose type differs from this fragment's. The static companion handlers
 * take the fragment explicitly and act on its views and adapter, so they assume initView has
 * already run.
 */
package com.cyrorio.pharmacy.module.usercenter.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.bean.home.PrescriptionBean
import com.cyrorio.pharmacy.databinding.FragmentPrescrptionListBinding
import com.cyrorio.pharmacy.module.usercenter.adapter.PrescriptionItemAdapter
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.log.DevLog

class PrescriptionListFragment : BaseFragment<FragmentPrescrptionListBinding>() {
    /**
     * activityViewModels gives every fragment in the host activity the same model instance, so
     * fragments with other types observe the same events.
     */
    val viewModel : UserCenterModel by activityViewModels()
    lateinit var adapter : PrescriptionItemAdapter
    /**
     * Stays 0 unless onCreate finds the argument.
     */
    var type = 0

    /**
     * A null keyword is sent as an empty string in every request.
     */
    var searchKeyword:String? = null
    /**
     * 处方开具开始时间
     */
    var prescriptionOpenTimeBegin: String = ""

    /**
     * 处方开具结束时间
     */
    var prescriptionOpenTimeEnd: String = ""

    /**
     * The first load waits for the first resume, so a keyword set earlier through
     * triggerRefreshWithKeyword is already stored.
     */
    override fun firstResume() {
        super.firstResume()
        viewModel.getPrescriptionListForRefresh(type, searchKeyword ?: "", prescriptionOpenTimeBegin, prescriptionOpenTimeEnd)
    }

    override fun initView(view: View) {
        super.initView(view)

        adapter = PrescriptionItemAdapter(PrescriptionListCallback(this, 0))
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addItemDecoration(RvItemDecoration(8f)) // 给个间距

        // 下拉刷新 / 上拉加载更多
        val refreshListener = PrescriptionListRefreshListener(this)
        // One listener object handles both pull-to-refresh and load-more.
        vb.smartRefreshLayout.setOnRefreshListener(refreshListener)
        vb.smartRefreshLayout.setOnLoadMoreListener(refreshListener)

        // 监听列表数据
        viewModel.prescriptionListLiveData.observe(this) { PrescriptionListCallback(this, 1).invoke(it) }

        // 监听加载状态
        viewModel.prescriptionLoadStateLiveData.observe(this) { PrescriptionListCallback(this, 2).invoke(it) }

        // 监听 Loading 状态
        viewModel.dataLiveData.observe(this) { PrescriptionListCallback(this, 3).invoke(it) }
    }


    fun manualRefresh(){
        // vb exists only once the view is created, so calls made earlier do nothing.
        if(view == null) return
        // autoRefresh runs the refresh animation and fires the registered refresh listener.
        vb.smartRefreshLayout.autoRefresh()
    }

    companion object {
        private const val ARG_TYPE = "type_key"

        @JvmStatic
        fun onPrescriptionClicked(fragment: PrescriptionListFragment, itemData: PrescriptionBean) {
            // The consultation id is passed as a string, along with a fixed source label.
            PrescriptionDetailActivity.start(fragment.requireActivity(), itemData.consultationId.toString(), "prescription_list")
        }

        @JvmStatic
        fun onRefresh(fragment: PrescriptionListFragment, refreshLayout: RefreshLayout): Unit = with(fragment) {
            viewModel.getPrescriptionListForRefresh(type, searchKeyword ?: "", prescriptionOpenTimeBegin, prescriptionOpenTimeEnd)
        }

        @JvmStatic
        fun onLoadMore(fragment: PrescriptionListFragment, refreshLayout: RefreshLayout): Unit = with(fragment) {
            // Uses the same filters as the refresh, so the next page continues the same query.
            viewModel.getPrescriptionListByPageForLoadMore(type, searchKeyword ?: "", prescriptionOpenTimeBegin, prescriptionOpenTimeEnd)
        }

        @JvmStatic
        fun onListUpdated(fragment: PrescriptionListFragment, it: Pair<Int, List<PrescriptionBean>?>): Unit = with(fragment) {
            val listType = it.first
            val list = it.second

            DevLog.d("RX_OBSERVE", "Fragment type=$type, Received event_type=$listType, list size=${list?.size ?: 0}")
            // A fragment with type 1 that gets an event tagged 2 returns without touching its
            // views.
            if (listType != type) {
                return@with
            }
            DevLog.d("RX_OBSERVE", "Fragment type=$type: MATCHED! Updating list.")

            // A null list and an empty list both show the no-data view.
            if (!list.isNullOrEmpty()) {
                vb.relNoData.visibility = View.GONE
                vb.recyclerView.visibility = View.VISIBLE
                // The adapter's contents are replaced, not appended to, so the screen shows
                // exactly the list in the event.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            } else {
                vb.relNoData.visibility = View.VISIBLE
                vb.recyclerView.visibility = View.GONE
                adapter.items.clear()
                adapter.items.addAll(arrayListOf())
                adapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun onRefreshStateChanged(fragment: PrescriptionListFragment, it: Triple<Int, Boolean, Pair<Boolean, Boolean>>): Unit = with(fragment) {
            if (it.first != type) return@with
            if (it.third.first) {
                if (it.second) {
                    if (!it.third.second) {
                        vb.smartRefreshLayout.finishLoadMore(100, true, false)
                    }else{
                        vb.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    vb.smartRefreshLayout.finishRefresh(100, true, false)
                    if (it.third.second) {
                        vb.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }else{
                        // After a refresh that still has data, load-more is turned on again and
                        // any earlier no-more-data mark is cleared, so paging can resume.
                        vb.smartRefreshLayout.setEnableLoadMore(true)
                        vb.smartRefreshLayout.setNoMoreData(false)
                    }
                }
            }
        }

        @JvmStatic
        fun onLoadingChanged(fragment: PrescriptionListFragment, it: Boolean): Unit = with(fragment) {
            // True shows the progress dialog and false dismisses it.
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type stays 0.
        arguments?.let {
            type = it.getInt(ARG_TYPE, 0)
        }
    }

    // 触发刷新
    fun triggerRefreshWithKeyword(keyword: String?) {
        // The keyword is saved before the view check, so later requests use it even when this call
        // makes none.
        searchKeyword = keyword
        // 如果 View 还没初始化，只保存参数，不执行任何网络请求
        if (view == null) {
            return
        }
        viewModel.getPrescriptionListForRefresh(type, searchKeyword ?: "", prescriptionOpenTimeBegin, prescriptionOpenTimeEnd)
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): FragmentPrescrptionListBinding {
        // The views are bound by hand, and each required child is looked up in turn.
        val rootView = layoutInflater.inflate(R.layout.fragment_prescrption_list, viewGroup, false)

        // id always holds the id of the last lookup, so if relNoData is missing, the exception
        // names relNoData.
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
        if (recyclerView != null) {
            id = R.id.relNoData
            val relNoData = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
            if (relNoData != null) {
                id = R.id.smartRefreshLayout
                val smartRefreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(rootView, id)
                if (smartRefreshLayout != null) {
                    // The root view must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return FragmentPrescrptionListBinding(
                        rootView as LinearLayout,
                        recyclerView,
                        relNoData,
                        smartRefreshLayout)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
