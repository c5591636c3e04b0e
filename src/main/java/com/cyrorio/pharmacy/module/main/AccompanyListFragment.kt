/*
 * Shows a paged list of AccompanyVo items loaded through AccompanyViewModel, with pull-to-refresh
 * and load-more. Each request first sets isRefresh, which the accompanyList observer reads when
 * data arrives to decide whether to replace or append. messageLiveData toggles an empty-state view
 * against the list, and dataLiveData toggles a progress indicator. Tapping an item opens
 * AccompanyDetailActivity with the item's id.
 */
package com.cyrorio.pharmacy.module.main

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.databinding.FragmentAccompanyListBinding
import com.cyrorio.pharmacy.module.main.adapter.AccompanyListAdapter
import com.cyrorio.pharmacy.module.main.ui.AccompanyDetailActivity
import com.cyrorio.pharmacy.module.main.vm.AccompanyViewModel

class AccompanyListFragment: BaseFragment<FragmentAccompanyListBinding>() {
    private var mAdapter: AccompanyListAdapter? =  null
    /**
     * Scoped to this fragment, so the list state lasts only as long as this fragment instance.
     */
    private val viewModel by viewModels<AccompanyViewModel>()

    override fun createBinding(  layoutInflater: LayoutInflater,
                                 container: ViewGroup?
    ): FragmentAccompanyListBinding {
        return FragmentAccompanyListBinding.inflate(layoutInflater, container, false)
    }

    override fun firstResume() {
        super.firstResume()
    }

    override fun resume() {
    }

    /**
     * Holds the mode of the most recent request, and the accompanyList observer reads it later
     * when the data comes back.
     */
    private var isRefresh: Boolean = true

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        super.initView(view)
        val adapter = AccompanyListAdapter()
        // A null item id is sent as an empty string.
        adapter.setOnItemClickListener { _, _, position ->
            activity?.let { activity ->
                val id = (adapter.getItem(position) as AccompanyVo).id ?: ""
                val intent = Intent(activity, AccompanyDetailActivity::class.java)
                intent.putExtra("id", id)
                // Started from the host activity, so the result with request code 18 goes to the
                // activity's onActivityResult and not to this fragment.
                activity.startActivityForResult(intent, 18)
            }
        }
        mAdapter = adapter
        vb.recyclerView.adapter = mAdapter

        vb.recyclerView.addItemDecoration(RvItemDecoration(16f))
        vb.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ///上拉加载
                isRefresh = false
                viewModel.getAccompanyList(isRefresh)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                viewModel.getAccompanyList(isRefresh)
            }
        })
        // When the value is true, the empty-state view is shown and the list is hidden; false or
        // null does the reverse.
        viewModel.messageLiveData.observe(this@AccompanyListFragment){loading ->
            if (loading == true) {
                vb.relNoData.visibility = View.VISIBLE
                vb.recyclerView.visibility = View.GONE
            } else {
                vb.relNoData.visibility = View.GONE
                vb.recyclerView.visibility = View.VISIBLE
            }
        }
        // Any value other than true, null included, dismisses the progress indicator.
        viewModel.dataLiveData.observe(this@AccompanyListFragment) { loading ->
            if (loading == true) showProgress() else dismissProgress()
        }
        // finishRefresh() and finishLoadMore() run on every emission, including null or empty data.
        viewModel.accompanyList.observe(this@AccompanyListFragment) { data ->
            vb.smartRefreshLayout.finishRefresh()
            vb.smartRefreshLayout.finishLoadMore()
            // Null or empty data leaves the adapter as it is, so a refresh that returns nothing
            // keeps the items already shown.
            if (!data.isNullOrEmpty()) {
                // A refresh replaces the list through submitList, while load-more appends the new
                // page with addAll.
                if (isRefresh) {
                    mAdapter?.submitList(data)
                } else {
                    mAdapter?.addAll(data)
                }
                // Only a non-empty page shorter than 10 calls setNoMoreData(true). For example, 7 items do,
                // but a full page of 10 does not.
                if (data.size < 10) {
                    vb.smartRefreshLayout.setNoMoreData(true)
                }
            }
        }
    }

    /**
     * Called on setup and from AccompanyFragment.loadData, and always reloads in refresh mode.
     */
    override fun initData() {
        super.initData()
        isRefresh = true
        viewModel.getAccompanyList(isRefresh)
    }

    companion object
}
