/*
 * Acts as a one-argument callback whose behaviour is fixed by caseIndex. Case 0 takes a nullable
 * PrescriptionTypeCount and rewrites up to four tab titles of the activity's tab layout with
 * counts. Any other case opens AddDrugActivity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.appcompat.widget.AppCompatTextView
import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount
import com.cyrorio.pharmacy.module.drug.AddDrugActivity

class DrugApplyListLambda(val activity: DrugApplyListActivity, val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // For any caseIndex other than 0, the argument is cast to a non-null AppCompatTextView,
        // which throws for null or another type. The view itself is ignored.
        when (caseIndex) {
            0 -> {
                (p1 as PrescriptionTypeCount?)?.let { typeCount ->
                    // 更新标签文本
                    val tabTitles = activity.tabItems
                    // A null argument leaves every tab unchanged. Each title is set only when
                    // tabItems has that many entries, and a null count shows as 0, so a null total
                    // gives 全部(0).
                    if (tabTitles.size > 0) activity.binding.tabDrugApplyLayout.getTabAt(0)?.setText("全部(${typeCount.total ?: 0})")
                    if (tabTitles.size > 1) activity.binding.tabDrugApplyLayout.getTabAt(1)?.setText("待审核(${typeCount.pendingCnt ?: 0})")
                    if (tabTitles.size > 2) activity.binding.tabDrugApplyLayout.getTabAt(2)?.setText("审核通过(${typeCount.passCnt ?: 0})")
                    if (tabTitles.size > 3) activity.binding.tabDrugApplyLayout.getTabAt(3)?.setText("审核驳回(${typeCount.rejectCnt ?: 0})")
                }
            }

            else -> {
                (p1 as AppCompatTextView).let { _ ->
                    AddDrugActivity.start(activity, 0, 1)
                }
            }
        }
    }
}
