package com.cyrorio.pharmacy.module.usercenter.ui

import com.blankj.utilcode.util.TimeUtils
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.PrescriptionListFragment
import java.util.Calendar

/**
 * Action 0 sets the start date and any other value sets the end date. Both then push the formatted
 * date to every list fragment, recount with the other bound, and refresh the visible page.
 */
class PrescriptionDatePickerHandler(val activity: PrescriptionListActivity, val action: Int) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        when (action) {
            0 -> {
                Calendar.getInstance()
                    .apply {
                        set(year, month - 1, day)
                        activity.startTime = timeInMillis
                    }
    
                val fragments = activity.fragments
                val openTimeBegin = TimeUtils.b(activity.startTime)
                activity.binding.startDateText.setText(openTimeBegin)
                activity.binding.startDateText.setTextColor(activity.getColor(R.color.color_2d2d2d))
    
                fragments.forEach {
                    (it as? PrescriptionListFragment)?.setPrescriptionOpenTimeBegin(
                        openTimeBegin
                    )
                }
    
                // An end time of 0 or less means none was picked, and an empty string is sent
                // instead.
                val openTimeEnd = if (activity.endTime > 0L) {
                    TimeUtils.b(activity.endTime)
                } else {
                    ""
                }
                // A null keyword becomes "" for the count, but the refresh below gets the raw
                // keyword.
                activity.viewModel
                    .getPrescriptionCountForType(activity.keyword ?: "", openTimeBegin, openTimeEnd)
    
                (fragments[activity.binding.viewPager.currentItem] as? PrescriptionListFragment)?.triggerRefreshWithKeyword(
                    activity.keyword
                )
            }
    
            else -> {
                Calendar.getInstance()
                    .apply {
                        set(year, month - 1, day)
                        activity.endTime = timeInMillis
                    }
    
                val fragments = activity.fragments
                val openTimeEnd = TimeUtils.b(activity.endTime)
                activity.binding.endDateText.setText(openTimeEnd)
                activity.binding.endDateText.setTextColor(activity.getColor(R.color.color_2d2d2d))
    
                fragments.forEach {
                    (it as? PrescriptionListFragment)?.setPrescriptionOpenTimeEnd(
                        openTimeEnd
                    )
                }
    
                val openTimeBegin = if (activity.startTime > 0L) {
                    TimeUtils.b(activity.startTime)
                } else {
                    ""
                }
                activity.viewModel
                    .getPrescriptionCountForType(activity.keyword ?: "", openTimeBegin, openTimeEnd)
    
                (fragments[activity.binding.viewPager.currentItem] as? PrescriptionListFragment)?.triggerRefreshWithKeyword(
                    activity.keyword
                )
            }
        }
    }
}
