/*
 * Handles view model results and the final pick for the prescription import screen, with kind
 * choosing the job. The branches toggle the empty-data panel, show or hide the loading dialog,
 * apply a page of prescriptions to the list, or return the chosen patient record as JSON through
 * setResult.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.bean.home.ChineseMedicinePrescriptionVo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.util.tool.GsonUtils

internal class ImportPrescriptionResultHandler(
    private val activity: ImportPrescriptionActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it0: Any?) {
        val it = it0
        when (kind) {
            0 -> {
                it as Boolean
                if (it) {
                    activity.binding.relNoData.visibility = View.VISIBLE
                    activity.binding.recyclerView.visibility = View.GONE
                } else {
                    activity.binding.relNoData.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            1 -> {
                it as Boolean
                if (it) LoadingHelper.instance.showDialog(activity, "") else LoadingHelper.instance.dismissDialog(activity)
            }
            2 -> {
                it as List<ChineseMedicinePrescriptionVo>?
                activity.binding.smartRefreshLayout.finishRefresh()
                activity.binding.smartRefreshLayout.finishLoadMore()
                // A null or empty page skips both the list update and setNoMoreData(true).
                if (!it.isNullOrEmpty()) {
                    // The activity's isRefresh flag decides whether the page replaces the list or
                    // is appended to it.
                    if (activity.isRefresh) {
                        activity.adapter?.submitList(it)
                    } else {
                        activity.adapter?.addAll(it)
                    }
                    // A page shorter than ten, for example 7 items, turns off further loading; a
                    // full page of ten leaves it on.
                    if (it.size < 10) {
                        activity.binding.smartRefreshLayout.setNoMoreData(true)
                    }
                }
            }
            else -> {
                it as ConsultationPatientVo
                val resultIntent = Intent().apply {
                    // The caller gets the patient record back from the importPre extra as a JSON
                    // string.
                    putExtra("importPre", GsonUtils.toJson(it))
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

        }
    }
}
