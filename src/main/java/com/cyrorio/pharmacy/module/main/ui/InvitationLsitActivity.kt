package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cyrorio.pharmacy.base.bean.BaseResultBean
import com.cyrorio.pharmacy.base.mvvm.RequestCode
import com.cyrorio.pharmacy.base.mvvm.Status
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.databinding.ActivityInvitatonListBinding
import com.cyrorio.pharmacy.module.main.adapter.InvitationListAdapter
import com.cyrorio.pharmacy.module.main.bean.InvitationListBean
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.utils.ToastUtils

class InvitationLsitActivity : BaseActivity() {

    lateinit var binding: ActivityInvitatonListBinding
    lateinit var userCenterModel: UserCenterModel
    lateinit var adapter: InvitationListAdapter
    /**
     * This is set before every getInvationList call: true for the first load and pull-to-refresh,
     * false for load-more.
     */
    var isRefresh = true

    companion object

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        binding = ActivityInvitatonListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String = "邀请记录"

    override fun initView() {
        userCenterModel = ViewModelProvider(this).get(UserCenterModel::class)
        adapter = InvitationListAdapter().apply {
            this.mRecyclerView = { }
        }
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

        initViewObservable()
    }

    override fun initData() {
        isRefresh = true
        userCenterModel.getInvationList(isRefresh)
    }

    private fun initViewObservable() {
        userCenterModel.dataLiveData.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    when (it.requestCode) {
                        RequestCode.REQUEST_QUERY_INVITATION_LIST -> {
                            // Generic type arguments are erased, so this cast only checks for
                            // BaseResultBean. A mismatched element type fails later, where items
                            // are read.
                            val bean = it?.getData() as BaseResultBean<List<InvitationListBean>>
                            if (bean.code == 200 && bean.result != null) {
                                userCenterModel.addPageSize()
                                // This check runs after addPageSize(), so it sees the page number
                                // as that call leaves it. Swapping the two lines changes which
                                // branch replaces the list and which appends.
                                if (0 == userCenterModel.getCurrentPageNo()) {
                                    adapter.refreshData(bean?.resultAry)
                                } else {
                                    adapter.addData(bean?.resultAry!!)
                                }
                            } else {
                                ToastUtils.showToast(bean.message)
                            }

                            // Both indicators are stopped whichever gesture started the request,
                            // and also when the result code is not 200, so neither spinner is left
                            // running.
                            binding.refreshPharmacyList.finishRefresh()
                            binding.refreshPharmacyList.finishLoadMore()

                        }
                    }
                }

                Status.ERROR -> {
                    when (it.requestCode) {
                        RequestCode.REQUEST_QUERY_INVITATION_LIST -> {
                            binding.refreshPharmacyList.finishRefresh()
                            binding.refreshPharmacyList.finishLoadMore()
                        }
                    }

                }
                // FINISH closes the screen for any request code.
                Status.FINISH -> {
                    finish()
                }
            }
        })

        // This handles the same request code as the dataLiveData observer, but pages the adapter
        // without checking bean.code.
        userCenterModel.invitationListLiveData.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    when (it.requestCode) {
                        RequestCode.REQUEST_QUERY_INVITATION_LIST -> {
                            val bean = it?.getData() as BaseResultBean<List<InvitationListBean>>
                            userCenterModel.addPageSize()
                            if (0 == userCenterModel.getCurrentPageNo()) {
                                adapter.refreshData(bean?.resultAry)
                            } else {
                                adapter.addData(bean?.resultAry!!)
                            }

                            binding.refreshPharmacyList.finishRefresh()
                            binding.refreshPharmacyList.finishLoadMore()
                        }
                    }
                }
                // Unlike the other observer, any ERROR here stops both indicators, whatever the
                // request code.
                Status.ERROR -> {
                    binding.refreshPharmacyList.finishRefresh()
                    binding.refreshPharmacyList.finishLoadMore()
                }
            }
        })
    }
}
