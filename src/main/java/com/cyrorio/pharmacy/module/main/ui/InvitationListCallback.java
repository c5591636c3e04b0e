/*
 * Handles two kinds of value for the invitation list screen, chosen by action: 0 takes a Boolean
 * loading flag and shows or hides the loading dialog, and any other value takes a page of results
 * for the pull-to-refresh list. The page path reads the activity's isRefresh() to choose between
 * replacing and appending, writes to the activity's adapter, and ends the refresh layout's
 * spinners. Each call returns Unit.
 */
package com.cyrorio.pharmacy.module.main.ui;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.cyrorio.pharmacy.base.ui.LoadingHelper;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvitationListCallback implements Function1 {
    // Selects which of the bundled observers runs.
    public final int action;
    public final InvitationLsitActivity activity;

    public InvitationListCallback(InvitationLsitActivity invitationLsitActivity, int i) {
        this.action = i;
        this.activity = invitationLsitActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        InvitationLsitActivity invitationLsitActivity = this.activity;
        switch (i) {
            case 0:
                Boolean loading = (Boolean) obj;
                if (loading.booleanValue()) {
                    // The dialog is shown with an empty message and tied to this activity.
                    LoadingHelper.instance.showDialog(invitationLsitActivity, "");
                } else {
                    LoadingHelper.instance.dismissDialog(invitationLsitActivity);
                }
                return unit;
            default:
                List it = (List) obj;
                // Both spinners are stopped before the result is inspected, so a null or empty
                // page still ends the refresh or load-more gesture that asked for it.
                invitationLsitActivity.getBinding().refreshPharmacyList.finishRefresh();
                invitationLsitActivity.getBinding().refreshPharmacyList.finishLoadMore();
                // An empty page on refresh clears the adapter; any empty page stops further loading. A
                // null (failed) page changes neither.
                if (it != null && !it.isEmpty()) {
                    // On a refresh the page replaces the adapter contents; otherwise it is
                    // appended. A null adapter is skipped without error.
                    if (invitationLsitActivity.isRefresh()) {
                        BaseQuickAdapter baseQuickAdapter = invitationLsitActivity.adapter;
                        if (baseQuickAdapter != null) {
                            baseQuickAdapter.submitList(it);
                        }
                    } else {
                        BaseQuickAdapter baseQuickAdapter2 = invitationLsitActivity.adapter;
                        if (baseQuickAdapter2 != null) {
                            baseQuickAdapter2.addAll(it);
                        }
                    }
                    // A short page means there is nothing more to load.
                    if (it.size() < 10) {
                        // With the page size of 10, a page of 7 items sets no-more-data here,
                        // while a full page of 10 leaves loading open.
                        invitationLsitActivity.getBinding().refreshPharmacyList.setNoMoreData(true);
                    }
                } else if (it != null) {
                    BaseQuickAdapter baseQuickAdapter3 = invitationLsitActivity.adapter;
                    if (invitationLsitActivity.isRefresh() && baseQuickAdapter3 != null) {
                        baseQuickAdapter3.submitList(Collections.emptyList());
                    }
                    invitationLsitActivity.getBinding().refreshPharmacyList.setNoMoreData(true);
                }
                return unit;
        }
    }
}
