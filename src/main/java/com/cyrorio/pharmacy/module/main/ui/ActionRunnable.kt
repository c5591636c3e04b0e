package com.cyrorio.pharmacy.module.main.ui

import android.widget.EditText
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import com.tencent.qcloud.tuikit.tuicallkit.view.component.hint.CallTimerView
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.zhpan.bannerview.BannerViewPager

/**
 * kind selects the action. target and argument must have the types that branch casts to, or a
 * ClassCastException is thrown. Any kind above 3 runs the CallTimerView branch.
 */
class ActionRunnable(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PrescriptionApplyActivity).scrollToView(argument as EditText)
            1 -> (target as BannerViewPager<Any?>).refreshData(argument as List<Any?>)
            // Puts the cursor after the last character of the given text.
            2 -> (target as ApplyChineseMedicineDetailAdapter.ViewHolder).dosageInput.setSelection((argument as String).length)
            3 -> {
                val worker = target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val inner = argument as ListenableFuture<ListenableWorker.Result>
                // Checking worker.g and setting the future both happen under worker.f, so they act
                // as one step.
                synchronized(worker.f) {
                    if (worker.g) worker.future.set(ListenableWorker.Result.Retry())
                    else worker.future.setFuture(inner)
                }
            }
            else -> CallTimerView.e(target as CallTimerView, argument as Int)
        }
    }
}
