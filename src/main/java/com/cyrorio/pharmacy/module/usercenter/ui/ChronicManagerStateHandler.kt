/*
 * Applies list-screen events for chronic patients, with action choosing the branch: 0 goes back, 1
 * swaps between the list and the no-data view, 2 shows or hides the loading dialog, and any other
 * value takes a page of results. The page branch replaces the adapter's list when
 * activity.isRefresh is set and appends otherwise, so the activity must set that flag before
 * loading.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo

class ChronicManagerStateHandler(val activity: ChronicManagerActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(src: Any?) {
        when (action) {
            0 -> {
                src as AppCompatImageView
                activity.onBackPressed()
            }
    
            1 -> {
                src as Boolean
                // The model posts true when a refresh finds nothing.
                if (!src) {
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.relNoData.visibility = View.GONE
                } else {
                    activity.binding.recyclerView.visibility = View.GONE
                    activity.binding.relNoData.visibility = View.VISIBLE
                }
            }
    
            2 -> {
                src as Boolean
                if (src) {
                    LoadingHelper.instance.showDialog(activity, "")
                } else {
                    LoadingHelper.instance.dismissDialog(activity)
                }
            }
    
            else -> {
                src as List<*>?
                activity.binding.smartRefreshLayout.finishRefresh()
                activity.binding.smartRefreshLayout.finishLoadMore()
                if (src?.isNotEmpty() == true) {
                    @Suppress("UNCHECKED_CAST")
                    val page = src as List<ChronicPatientVo>
                    // For example, a refresh returning 7 patients replaces the list and then marks
                    // no more data.
                    if (activity.isRefresh) {
                        activity.listAdapter?.submitList(page)
                    } else {
                        activity.listAdapter?.addAll(page)
                    }
    
                    // No-more-data is set only for a page of 1 to 9 items. A null or empty result
                    // never sets it.
                    if (src.size < 10) activity.binding.smartRefreshLayout.setNoMoreData(true)
                }
            }
    
        }
    }
}
