/*
 * Shows a paged list of appointments fetched through MineBookViewModel, where pull-to-refresh and
 * load-more both start requests. Each request first sets isRefresh, and the appointmentList
 * observer reads that flag when a page arrives to either replace the adapter's contents or append
 * to them. Two other LiveData streams switch between the list and a no-data panel and show or hide
 * a progress indicator. refreshData lets other code reload from the first page.
 */
package com.cyrorio.pharmacy.module.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.databinding.FragmentAccompanyListBinding
import com.cyrorio.pharmacy.module.main.adapter.MineBookListAdapter
import com.cyrorio.pharmacy.module.main.vm.MineBookViewModel

class MineBookFragment : BaseFragment<FragmentAccompanyListBinding>(){

    private val viewModel by viewModels<MineBookViewModel>()
    private var mAdapter:MineBookListAdapter? = null
    /**
     * Tells the observer what the pending request was: true replaces the list on arrival, false
     * appends to it.
     */
    private var isRefresh = true

    override fun resume() {

    }
    override fun firstResume() {
        super.firstResume()
    }

    override fun initData() {
        super.initData()
        isRefresh = true
        viewModel.getAppointmentList(isRefresh)
    }
    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        super.initView(view)
        mAdapter = MineBookListAdapter().apply {
            // Item clicks are accepted but not acted on
            setOnItemClickListener { adapter, view, position ->
            }
        }
        vb.recyclerView.adapter = mAdapter
        vb.recyclerView.addItemDecoration(RvItemDecoration(16f))
        vb.smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                viewModel.getAppointmentList(isRefresh)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                viewModel.getAppointmentList(isRefresh)
            }

        })

        // A true value shows the no-data panel and hides the list, while false or null does the
        // reverse.
        viewModel.messageLiveData.observe(this){
            toggleEmptyView(it == true)
        }
        viewModel.dataLiveData.observe(this){
            toggleLoading(it == true)
        }
        viewModel.appointmentList.observe(this){ list ->
            vb.smartRefreshLayout.finishRefresh()
            vb.smartRefreshLayout.finishLoadMore()
            // An empty or null page leaves the adapter unchanged, though both spinners have
            // already been stopped above.
            if (!list.isNullOrEmpty()){
                if (isRefresh) {
                    mAdapter?.submitList(list)
                } else {
                    mAdapter?.addAll(list)
                }
                // A page shorter than ten rows is treated as the last one, so seven rows, for
                // example, turn off further load-more.
                if (list.size < 10){
                    vb.smartRefreshLayout.setNoMoreData(true)
                }
            }

        }

    }

    /**
     * Reloads from the first page, the same way a pull-to-refresh does.
     */
    fun refreshData(){
        isRefresh = true
        viewModel.getAppointmentList(isRefresh)
    }

    private fun toggleEmptyView(visible: Boolean){
        if (visible){
            vb.relNoData.visibility = View.VISIBLE
            vb.recyclerView.visibility = View.GONE
        }else{
            vb.relNoData.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun toggleLoading(visible: Boolean){
        if (visible){
            showProgress()
        }else{
            dismissProgress()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentAccompanyListBinding {
        // Passing false means the root is not attached to parent here, so the caller decides where
        // it goes.
        return FragmentAccompanyListBinding.inflate(inflater, parent, false)
    }

    companion object

}
