package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.util.tool.GsonUtils

/**
 * kind picks the branch; only branch 2 accepts a null argument, and the other casts throw on null.
 */
internal class ImportPrescriptionResultHandler(
    private val activity: ImportPrescriptionActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it0: Any?) {
        val it = it0
        when (kind) {
            // The two layouts are always toggled together, so exactly one of them is visible.
            0 -> {
                it as Boolean
                if (it) {
                    activity.binding.layoutEmpty.visibility = View.VISIBLE
                    activity.binding.layoutContent.visibility = View.GONE
                } else {
                    activity.binding.layoutEmpty.visibility = View.GONE
                    activity.binding.layoutContent.visibility = View.VISIBLE
                }
            }
            1 -> {
                it as Boolean
                if (it) LoadingHelper.showDialog(activity, "") else LoadingHelper.dismissDialog(activity)
            }
            2 -> {
                it as List<ConsultationPatientVo>?
                activity.binding.refreshLayout.r()
                activity.binding.refreshLayout.l()
                // A null or empty page skips both the list update and z(true).
                if (!it.isNullOrEmpty()) {
                    // isRefresh decides between replacing the list and appending a page.
                    if (activity.isRefresh) {
                        activity.adapter?.submitList(it)
                    } else {
                        activity.adapter?.addAll(it)
                    }
                    if (it.size < 10) {
                        activity.binding.refreshLayout.z(true)
                    }
                }
            }
            else -> {
                it as ConsultationPatientVo
                val resultIntent = Intent().apply {
                    // The chosen patient goes back as JSON under "importPre".
                    putExtra("importPre", GsonUtils.toJson(it))
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

        }
    }
}
