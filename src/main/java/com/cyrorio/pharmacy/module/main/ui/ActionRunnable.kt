package com.cyrorio.pharmacy.module.main.ui

import android.widget.EditText
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.zhpan.bannerview.BannerViewPager

/**
 * kind selects the action. target and argument must have the types that branch casts to, or a
 * ClassCastException is thrown.
 */
class ActionRunnable(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PrescriptionApplyActivity).scrollToView(argument as EditText)
            1 -> (target as BannerViewPager<Any?>).refreshData(argument as List<Any?>)
            // Puts the cursor after the last character of the given text.
            2 -> (target as ApplyChineseMedicineDetailAdapter.ViewHolder).dosageInput.setSelection((argument as String).length)
        }
    }
}
