package com.cyrorio.pharmacy.module.usercenter.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * OnRefreshListener + OnLoadMoreListener
 */
public final class ForeignPrescriptionListRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Keeps a strong reference to the fragment while the refresh layout holds this listener.
     */
    public final ForeignPrescriptionListFragment fragment;

    public ForeignPrescriptionListRefreshListener(ForeignPrescriptionListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both only delegate to static fragment methods with the same layout, so all refresh logic
     * stays in the fragment.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ForeignPrescriptionListFragment.onRefreshRequested(fragment, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ForeignPrescriptionListFragment.onLoadMoreRequested(fragment, refreshLayout);
    }
}
