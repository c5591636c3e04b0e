/*
 * Bridges the refresh layout's pull-to-refresh and load-more events to DrugApplyListFragment by
 * passing the fragment and the layout that fired to static handlers, so the paging logic stays in
 * the fragment.
 */
package com.cyrorio.pharmacy.module.usercenter.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * OnRefreshListener + OnLoadMoreListener
 */
public final class DrugApplyListRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final DrugApplyListFragment fragment;

    public DrugApplyListRefreshListener(DrugApplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        DrugApplyListFragment.onRefreshRequested(fragment, refreshLayout);
    }

    /**
     * Because the class implements both listener interfaces, one instance can be registered for
     * both events, and each event goes to its own handler.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        DrugApplyListFragment.onLoadMoreRequested(fragment, refreshLayout);
    }
}
