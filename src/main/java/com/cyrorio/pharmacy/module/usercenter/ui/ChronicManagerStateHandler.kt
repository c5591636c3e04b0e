package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cyrorio.pharmacy.base.ui.LoadingHelper

/**
 * Action 0 goes back, 1 toggles list and empty view, 2 toggles the loading dialog, and any other
 * value applies a page of results.
 */
class ChronicManagerStateHandler(val activity: ChronicManagerActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(src: Any?) {
        when (action) {
            0 -> {
                src as AppCompatImageView
                activity.onBackPressed()
            }
    
            1 -> {
                src as Boolean
                if (src) {
                    activity.binding.listLayout.visibility = View.VISIBLE
                    activity.binding.emptyView.visibility = View.GONE
                } else {
                    activity.binding.listLayout.visibility = View.GONE
                    activity.binding.emptyView.visibility = View.VISIBLE
                }
            }
    
            2 -> {
                src as Boolean
                if (src) {
                    LoadingHelper.showDialog(activity, "")
                } else {
                    LoadingHelper.dismissDialog(activity)
                }
            }
    
            else -> {
                src as List<*>?
                activity.binding.refreshLayout.r()
                activity.binding.refreshLayout.l()
                if (src?.isNotEmpty() == true) {
                    // isRefresh picks which adapter call receives the page.
                    if (activity.isRefresh) {
                        activity.listAdapter?.p(src)
                    } else {
                        activity.listAdapter?.c(src)
                    }
    
                    // z(true) is only called for a page of 1 to 9 items. A null or empty result
                    // never calls it.
                    if (src.size < 10) activity.binding.refreshLayout.z(true)
                }
            }
    
        }
    }
}
