/*
 * Routes the pre-consultation list screen's callbacks, with `kind` choosing which one an instance
 * is. Each kind casts its untyped argument to the type it expects: a Boolean, a nullable list of
 * PreConsultationVo, or the tapped image view. It then acts directly on the activity's binding,
 * adapter or the shared loading dialog. The list branch reads `activity.isRefresh` to choose
 * between replacing and appending rows, so the activity must set that flag before each load.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class PreConsultationListCallback(
    private val activity: PreConsultationListActivity,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val isLoading = p1 as Boolean
                if (isLoading) {
                    // True shows the relNoData view and hides the RecyclerView, and false does the
                    // reverse, so only one of the two is ever visible.
                    activity.binding.relNoData.visibility = View.VISIBLE
                    activity.binding.recyclerView.visibility = View.GONE
                } else {
                    activity.binding.relNoData.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            1 -> {
                val isLoadingDelete = p1 as Boolean
                if (isLoadingDelete) {
                    // The same LoadingHelper instance shows and dismisses the dialog, so each true
                    // should be paired with a later false.
                    LoadingHelper.instance.showDialog(activity, "")
                } else {
                    LoadingHelper.instance.dismissDialog(activity)
                }
            }
            2 -> {
                // 更新列表数据
                val newList = p1 as List<PreConsultationVo>?

                // 结束刷新动画
                activity.binding.smartRefreshLayout.finishRefresh()
                activity.binding.smartRefreshLayout.finishLoadMore()

                // A null or empty result only stops the animations: the adapter keeps its current
                // rows and no-more-data is not set.
                if (!newList.isNullOrEmpty()) {
                    // For example, with isRefresh true a first page of 10 replaces everything, and
                    // with it false a second page of 10 is appended after those rows.
                    if (activity.isRefresh) {
                        activity.adapter?.submitList(newList)
                    } else {
                        activity.adapter?.addAll(newList) // 加载更多时追加数据
                    }

                    // 简单的分页判断：如果返回数量小于页大小，说明没有更多了
                    if (newList.size < 10) {
                        activity.binding.smartRefreshLayout.setNoMoreData(true)
                    }
                }
            }
            3 ->{
                val success = p1 as Boolean?
                if (success==true) {
                    ToastUtils.showToast("删除成功", false)
                    // Reloads from the first page after a delete reports success, while null or
                    // false does nothing at all.
                    activity.loadConsultations(true)
                }
            }
            else -> {
                // Any kind other than 0 to 3 treats the argument as the tapped back icon and
                // leaves the screen via onBackPressed.
                val v = p1 as AppCompatImageView
                activity.onBackPressed()
            }
        }
    }
}
