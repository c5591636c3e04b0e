/*
 * Forwards the refresh layout's refresh and load-more events to PrescriptionListFragment's static
 * onRefresh and onLoadMore, passing the fragment and the layout that fired so the fragment keeps
 * the paging state.
 */
package com.cyrorio.pharmacy.module.usercenter.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * OnRefreshListener + OnLoadMoreListener
 */
public final class PrescriptionListRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The fragment given at construction receives every event for the lifetime of this listener.
     */
    public final PrescriptionListFragment fragment;

    public PrescriptionListRefreshListener(PrescriptionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        PrescriptionListFragment.onRefresh(fragment, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        PrescriptionListFragment.onLoadMore(fragment, refreshLayout);
    }
}
