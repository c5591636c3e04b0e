/*
 * Receives a picked date and applies it as the start (action 0) or end (any other action) of the
 * prescription time filter. Each branch stores the bound in milliseconds on the activity, shows it
 * as text, and copies it to every PrescriptionListFragment. It then asks the view model for
 * per-type counts with both bounds and the keyword, and refreshes only the fragment on the current
 * page. The other bound is read back from the activity, so picking start and then end yields a
 * filter with both.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import com.blankj.utilcode.util.TimeUtils
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.PrescriptionListFragment
import java.util.Calendar

class PrescriptionDatePickerHandler(val activity: PrescriptionListActivity, val action: Int) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        when (action) {
            0 -> {
                // The month arrives counting from 1 while Calendar counts from 0, so March comes
                // in as 3 and is set as 2.
                Calendar.getInstance()
                    .apply {
                        // The start of the picked day, so the whole day is included.
                        set(year, month - 1, day, 0, 0, 0)
                        set(Calendar.MILLISECOND, 0)
                        activity.startTime = timeInMillis
                    }
    
                val fragments = activity.fragments
                val openTimeBegin = TimeUtils.millis2String(activity.startTime)
                activity.binding.tvStartTime.setText(openTimeBegin)
                activity.binding.tvStartTime.setTextColor(activity.getColor(R.color.color_2d2d2d))
    
                // All pages receive the same bound, though only the current one is refreshed
                // below.
                fragments.forEach {
                    (it as? PrescriptionListFragment)?.prescriptionOpenTimeBegin = openTimeBegin
                }
    
                // An end time not above 0 is sent as an empty string rather than formatted.
                val openTimeEnd = if (activity.endTime > 0L) {
                    TimeUtils.millis2String(activity.endTime)
                } else {
                    ""
                }
                activity.viewModel
                    .getPrescriptionCountForType(activity.keyword ?: "", openTimeBegin, openTimeEnd)
    
                (fragments[activity.binding.viewPage.currentItem] as? PrescriptionListFragment)?.triggerRefreshWithKeyword(
                    activity.keyword
                )
            }
    
            else -> {
                Calendar.getInstance()
                    .apply {
                        // The last moment of the picked day, so the whole day is included.
                        set(year, month - 1, day, 23, 59, 59)
                        set(Calendar.MILLISECOND, 999)
                        activity.endTime = timeInMillis
                    }
    
                val fragments = activity.fragments
                val openTimeEnd = TimeUtils.millis2String(activity.endTime)
                activity.binding.tvEndTime.setText(openTimeEnd)
                activity.binding.tvEndTime.setTextColor(activity.getColor(R.color.color_2d2d2d))
    
                fragments.forEach {
                    (it as? PrescriptionListFragment)?.prescriptionOpenTimeEnd = openTimeEnd
                }
    
                val openTimeBegin = if (activity.startTime > 0L) {
                    TimeUtils.millis2String(activity.startTime)
                } else {
                    ""
                }
                activity.viewModel
                    .getPrescriptionCountForType(activity.keyword ?: "", openTimeBegin, openTimeEnd)
    
                (fragments[activity.binding.viewPage.currentItem] as? PrescriptionListFragment)?.triggerRefreshWithKeyword(
                    activity.keyword
                )
            }
        }
    }
}
