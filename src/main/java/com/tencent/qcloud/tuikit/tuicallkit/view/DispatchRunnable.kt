/*
 * Runnable that dispatches one deferred call chosen by an integer code. Codes 0 to 10 each cast
 * target to a fixed type and call a handler for it, and any other code falls through to
 * CallHintView. Code 6 carries the whole delegate start-up for a ConstraintTrackingWorker and
 * queues a code-7 DispatchRunnable that calls a(null) on the JobImpl it creates. Each code must be
 * paired with a target of the matching type, or the cast throws ClassCastException when run.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.WorkConstraintsTrackerKt
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.ConstraintTrackingWorkerKt
import com.tencent.qcloud.tuikit.tuicallkit.manager.observer.CallEngineObserver
import com.tencent.qcloud.tuikit.tuicallkit.view.component.aisubtitle.AISubtitle
import com.tencent.qcloud.tuikit.tuicallkit.view.component.aisubtitle.AISubtitleUpdateCallback
import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.FloatWindowView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.PipWindowView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.hint.CallHintView
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraView
import com.tencent.qcloud.tuikit.tuichat.component.pinned.GroupPinnedView
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment
import com.cyrorio.pharmacy.module.main.adapter.TcmSearchResultAdapter
import com.cyrorio.pharmacy.module.main.ui.ActionRunnable
import kotlinx.coroutines.JobImpl
import unnamed.MathAndTextHelpers

class DispatchRunnable(val code: Int, val target: Any) : Runnable {
    override fun run() {
        when(code) {
            0 -> CallMainActivity.runDeferredActivityTask(target as CallMainActivity)
            1 -> AISubtitleUpdateCallback.applySubtitleUpdate(target as AISubtitle)
            2 -> CameraView.runDeferredCameraTask(target as CameraView)
            3 -> GroupPinnedView.PinnedMessageListPopWindow.runDeferredPopupTask(target as GroupPinnedView.PinnedMessageListPopWindow)
            4 -> WorkBenchesFragment.runInquiryGuideCheck(target as WorkBenchesFragment)
            // Unlike the other codes, this one calls the adapter's own refresh directly rather
            // than a static handler.
            5 ->  (target as TcmSearchResultAdapter).notifyDataSetChanged()
            6 -> {
                // 为 ConstraintTrackingWorker 查找并启动委派 worker，约束不满足时请求重试
                val worker = target as ConstraintTrackingWorker
                // If isCancelled on h reports true, the branch does nothing.
                if (!worker.h.isCancelled) {
                    // The delegate's class name comes from input data under this key, and a null
                    // or empty value both end in Failure.
                    val className = worker.b.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.e()
                    if (className == null || className.isEmpty()) {
                        logger.c(ConstraintTrackingWorkerKt.a, "No worker to delegate to.")
                        worker.h.h(ListenableWorker.Result.Failure())
                    } else {
                        // The delegate is created from a, the class name and e, and stored in i so
                        // later steps can reach it.
                        worker.i = worker.b.f.b(worker.a, className, worker.e)
                        if (worker.i == null) {
                            logger.a(ConstraintTrackingWorkerKt.a, "No worker to delegate to.")
                            worker.h.h(ListenableWorker.Result.Failure())
                        } else {
                            val workManagerImpl = WorkManagerImpl.a(worker.a)
                            // The work spec is looked up by the string form of b.a, and a missing
                            // spec ends in Failure without checking constraints.
                            val workSpec = workManagerImpl.c.u().j(worker.b.a.toString())
                            if (workSpec == null) {
                                worker.h.h(ListenableWorker.Result.Failure())
                            } else {
                                val trackers = workManagerImpl.j
                                val tracker = WorkConstraintsTracker(trackers)
                                // The tracker is built from j, and the resulting job is tied to
                                // this spec, d.b() and the worker.
                                val job = WorkConstraintsTrackerKt.a(
                                    tracker, workSpec,
                                    workManagerImpl.d.b(),
                                    worker
                                )
                                // Here h gets a code-7 DispatchRunnable over job;
                                // SynchronousExecutor runs it on whichever thread invokes it,
                                // which then calls a(null) on the job.
                                worker.h.r0(
                                    DispatchRunnable(7, job),
                                    SynchronousExecutor()
                                )
                                // If tracker.a reports the spec's constraints as met, the delegate
                                // is started; otherwise the branch asks for Retry.
                                if (tracker.a(workSpec)) {
                                    logger.a(ConstraintTrackingWorkerKt.a, "Constraints met for delegate $className")
                                    try {
                                        // Here i is non-null because the null case already ended
                                        // in Failure; the returned future gets a code-3
                                        // ActionRunnable that runs on b.d.
                                        val future = worker.i!!.c()
                                        future.r0(ActionRunnable(3, worker, future), worker.b.d)
                                    } catch (t: Throwable) {
                                        val tag = ConstraintTrackingWorkerKt.a
                                        logger.b(tag, MathAndTextHelpers.concatThreeStrings("Delegated worker ", className, " threw exception in startWork."), t)
                                        // If starting the delegate throws, g is read under the
                                        // lock f: true gives Retry and false gives Failure.
                                        synchronized(worker.f) {
                                            if (worker.g) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                worker.h.h(ListenableWorker.Result.Retry())
                                            } else {
                                                worker.h.h(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(ConstraintTrackingWorkerKt.a, "Constraints not met for delegate $className. Requesting retry.")
                                    worker.h.h(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    }
                }
            }
            // Code 7 is the listener queued by code 6 and calls a(null) on the job it created.
            7 -> (target as JobImpl).a(null)
            8 -> CallEngineObserver.runDeferredObserverTask(target as CallEngineObserver)
            9 -> FloatWindowView.runDeferredFloatTask(target as FloatWindowView)
            10 -> PipWindowView.runDeferredPipTask(target as PipWindowView)
            else -> CallHintView.runDeferredHintTask(target as CallHintView)
        }
    }
}
