/*
 * One handler object implements three listener interfaces, and target holds whatever the chosen
 * role needs: a ChronicTagsAdapter for item clicks, an activity for tab setup, or a three-argument
 * function for date picks. Only tab configuration reads mode. The other callbacks cast target
 * directly, so an instance must be built with a target whose type matches the interface it is
 * registered for.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyrorio.pharmacy.module.main.adapter.ChronicTagsAdapter;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

public final class UiCallbackHandler implements TabLayoutMediator.TabConfigurationStrategy, BaseQuickAdapter.OnItemClickListener<String>, OnDatePickedListener {
    public final int mode;
    public final Object target;

    // Toggles the clicked tag in the selection
    @Override
    public void onClick(BaseQuickAdapter<String, ?> adapter, View view, int i) {
        ChronicTagsAdapter chronicTagsAdapter = (ChronicTagsAdapter) this.target;
        String str = (String) chronicTagsAdapter.getItem(i);
        if (chronicTagsAdapter.getSelectedTags().contains(str)) {
            chronicTagsAdapter.getSelectedTags().remove(str);
        } else {
            chronicTagsAdapter.getSelectedTags().add(str);
        }
        // Only the clicked row is refreshed, so it redraws to show whether its tag is now
        // selected.
        chronicTagsAdapter.notifyItemChanged(i);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2 = this.mode;
        Object obj = this.target;
        // Mode 0 reads DrugApplyListActivity tab items, mode 2 reads ForeignPrescriptionActivity
        // tabs, and any other mode, including 1, reads PrescriptionListActivity tabs. Each tab's
        // text is the first value of the Pair at the tab's position.
        switch (i2) {
            case 0: {
                DrugApplyListActivity this_apply = (DrugApplyListActivity) obj;
                tab.setText((CharSequence) ((Pair) this_apply.getTabItems().get(i)).getFirst());
                return;
            }
            case 2: {
                ForeignPrescriptionActivity this_apply2 = (ForeignPrescriptionActivity) obj;
                tab.setText((CharSequence) ((Pair) this_apply2.getTabs().get(i)).getFirst());
                return;
            }
            default: {
                PrescriptionListActivity this_apply3 = (PrescriptionListActivity) obj;
                tab.setText((CharSequence) ((Pair) this_apply3.getTabs().get(i)).getFirst());
                return;
            }
        }
    }

    public UiCallbackHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onDatePicked(int i, int i2, int i3) {
        Function3 function3 = (Function3) this.target;
        // The three picked values are boxed and forwarded in the order they were received.
        function3.invoke(Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
    }
}
