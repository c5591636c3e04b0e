/*
 * Shows invitation records in a list with pull-to-refresh and load-more. initView creates the view
 * model, adapter and gesture listener, then registers observers; initData asks for the first page.
 * Every request goes through getInvationList with a flag telling a refresh from a load-more, and
 * results come back through two LiveData streams.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.databinding.ActivityInvitatonListBinding
import com.cyrorio.pharmacy.module.main.adapter.InvitationListAdapter
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel

class InvitationLsitActivity : BaseActivity() {

    lateinit var binding: ActivityInvitatonListBinding
    lateinit var userCenterModel: UserCenterModel
    lateinit var adapter: InvitationListAdapter
    /**
     * Holds the kind of the latest request and is set just before each getInvationList call.
     */
    var isRefresh = true

    companion object {}

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        // Must be assigned here, because initView reads binding without checking it.
        binding = ActivityInvitatonListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String = "邀请记录"

    override fun initView() {
        // Scoped to this activity, so the same model instance is kept across configuration
        // changes.
        userCenterModel = ViewModelProvider(this).get(UserCenterModel::class)
        adapter = InvitationListAdapter()
        binding.rvPharmacyList.adapter = adapter
        binding.rvPharmacyList.addItemDecoration(RvItemDecoration(1f))

        binding.refreshPharmacyList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                userCenterModel.getInvationList(isRefresh)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                userCenterModel.getInvationList(isRefresh)
            }
        })

        // Observers are attached inside initView, before initData makes the first request.
        initViewObservable()
    }

    override fun initData() {
        isRefresh = true
        userCenterModel.getInvationList(isRefresh)
    }

    /**
     * Each emission builds a new InvitationListCallback, passing 0 for the loading stream and 1
     * for the list stream.
     */
    private fun initViewObservable() {
        // Loading
        userCenterModel.dataLiveData.observe(this, Observer { InvitationListCallback(this, 0).invoke(it) })

        // Each page of invitation records: a refresh replaces, loading more appends
        userCenterModel.invitationListLiveData.observe(this, Observer { InvitationListCallback(this, 1).invoke(it) })
    }
}
