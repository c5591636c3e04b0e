/*
 * Routes events for the prescription list by caseId. Ids 0 and 1 open the start and end date
 * pickers, each paired with a PrescriptionDatePickerHandler of the same id. Any other id writes
 * per-status counts into the first four tab titles.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.widget.TextView
import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount

class PrescriptionTabCountHandler(
    val activity: PrescriptionListActivity,
    val caseId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> (p1 as TextView).apply {
                // The Boolean marks this as the start picker (true), while id 1 passes false for
                // the end picker.
                activity.showDatePicker(
                    "开方开始时间",
                    true,
                    PrescriptionDatePickerHandler(activity, 0)
                )
            }

            1 -> (p1 as TextView).apply {
                activity.showDatePicker(
                    "开方结束时间",
                    false,
                    PrescriptionDatePickerHandler(activity, 1)
                )
            }

            else -> {
                (p1 as PrescriptionTypeCount?)?.let {
                    // A null PrescriptionTypeCount is ignored. Otherwise each tab is relabelled
                    // only if the activity's tabs list is long enough, so a two-tab list updates
                    // only positions 0 and 1.
                    activity.apply {
                        if (tabs.isNotEmpty()) {
                            // Null counts display as 0. For example, a null total gives the title
                            // 全部 with (0) on a second line.
                            binding.tabLayout.getTabAt(0)
                                ?.setText("全部\n(${it.total ?: 0})")
                        }

                        if (tabs.size > 1) {
                            binding.tabLayout.getTabAt(1)?.setText("待审核\n(${it.pendingCnt ?: 0})")
                        }

                        if (tabs.size > 2) {
                            binding.tabLayout.getTabAt(2)?.setText("审核通过\n(${it.passCnt ?: 0})")
                        }

                        if (tabs.size > 3) {
                            binding.tabLayout.getTabAt(3)?.setText("审核驳回\n(${it.rejectCnt ?: 0})")
                        }
                    }
                }
            }
        }
    }
}
