/*
 * Acts as one function-typed callback for the foreign-prescription screen, with mode picking the
 * job and the type of its argument. Mode 0 goes back, mode 1 writes prescription counts into the
 * tab titles, and any other mode opens the screen for adding a foreign prescription.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount

class ForeignPrescriptionCallback(
    val activity: ForeignPrescriptionActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects an image view; any other argument type throws ClassCastException.
                val view = input as AppCompatImageView
                activity.onBackPressed()
            }
            1 -> {
                // A null count object leaves every tab title unchanged.
                val typeCount = input as PrescriptionTypeCount?
                if (typeCount != null) {
                    val tabs = activity.tabs
                    // Each tab is guarded by the size of the tabs list, so with only two tabs just
                    // the first two titles update; a null count shows as 0, e.g. "全部(0)".
                    if (tabs.size > 0) {
                        val tab = activity.binding.tabForeignPrescriptionLayout.getTabAt(0)
                        tab?.setText("全部(${typeCount.total ?: 0})")
                    }
                    if (tabs.size > 1) {
                        val tab = activity.binding.tabForeignPrescriptionLayout.getTabAt(1)
                        tab?.setText("待审核(${typeCount.pendingCnt ?: 0})")
                    }
                    if (tabs.size > 2) {
                        val tab = activity.binding.tabForeignPrescriptionLayout.getTabAt(2)
                        tab?.setText("审核通过(${typeCount.passCnt ?: 0})")
                    }
                    if (tabs.size > 3) {
                        val tab = activity.binding.tabForeignPrescriptionLayout.getTabAt(3)
                        tab?.setText("审核驳回(${typeCount.rejectCnt ?: 0})")
                    }
                }
            }
            else -> {
                // The cast requires a text view argument even though the view itself is not used
                // afterwards.
                val view = input as AppCompatTextView
                activity.startActivity(
                    Intent(activity, AddForeignPrescriptionActivity::class.java)
                )
            }
        }
    }

}
