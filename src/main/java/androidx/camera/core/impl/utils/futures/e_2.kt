/*
 * Runs one of many small deferred tasks, chosen by the integer tag a, with b and c as the two
 * arguments that task needs. Each branch casts b and c to its own expected types, so the tag and
 * the pair of arguments must be chosen together when the object is built. A mismatched type fails
 * at the cast, and a null argument usually fails at the first !!. Tags 0 to 28 cover future
 * cancellation, camera surface setup, view tagging, media and work callbacks, and forwarding to
 * static helpers. Any other tag runs the activity-callback branch at the end.
 */
package androidx.camera.core.impl.utils.futures

import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.Surface
import android.view.View

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualOpenGlRenderer
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.compose.foundation.text.input.internal.r_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.TransactionExecutor
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.WorkForegroundRunnable

import com.google.common.util.concurrent.ListenableFuture
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuicallkit.manager.feature.CallingBellFeature
import com.tencent.qcloud.tuikit.tuicallkit.manager.hybird.CallBridge
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState
import com.tencent.qcloud.tuikit.tuicallkit.view.component.aisubtitle.AISubtitle
import com.tencent.qcloud.tuikit.tuicallkit.view.component.aisubtitle.`AISubtitle$updateSubtitle$1`
import com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout.MultiCallVideoLayout
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraInterface
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.cyrorio.pharmacy.imconfig.isActivityDestroyed
import com.cyrorio.pharmacy.imconfig.pendingActivities

class e_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {

    /**
     * The branch is picked only by a, and b and c are not checked until the chosen branch reads
     * them, so a bad pairing is not caught when the object is built.
     */
    override fun run() {
        when (a) {
            // Tag 0 passes null to the completer's b and then cancels the future with
            // mayInterruptIfRunning set to true.
            0 -> {
                val completer = b as CallbackToFutureAdapter.Completer<Any?>?
                val runnable = c as ListenableFuture<*>?
                completer!!.b(null)
                runnable!!.cancel(true)
            }

            // Tag 1 gets a surface from the output through g0, passing the processor's c and a
            // tag-1 callback object that wraps the same processor and output.
            1 -> {
                val processor = b as DualSurfaceProcessor?
                val output = c as SurfaceOutput?
                val surface = output!!.g0(
                    processor!!.c,
                    androidx.camera.core.internal.a_2(
                        1,
                        processor,
                        output
                    )
                )
                // The surface is handed to the renderer in a through g first, then stored in h
                // under its output so it can later be found by that output.
                processor.a.g(surface)
                processor.h[output] = surface
            }

            // Tag 2 builds an input Surface for a SurfaceRequest; e is bumped once per request
            // handled here.
            2 -> {
                val processor = b as DualSurfaceProcessor?
                val request = c as SurfaceRequest?
                processor!!.e++
                val renderer: DualOpenGlRenderer = processor.a
                val isPrimary = request!!.f
                val resolution: Size = request.b
                GLUtils.d(renderer.a, true)
                GLUtils.c(renderer.c)
                // Each input stream renders into its own texture
                val textureName = if (isPrimary) renderer.n else renderer.o
                // The SurfaceTexture wraps the texture picked above, and its buffers are sized to
                // the request, so a 1920x1080 request gives 1920x1080 buffers.
                val surfaceTexture = SurfaceTexture(textureName)
                surfaceTexture.setDefaultBufferSize(
                    resolution.width,
                    resolution.height
                )
                val surface = Surface(surfaceTexture)
                // The request receives the new surface, the processor's c, and a callback that
                // holds the processor, texture and surface together.
                request.a(
                    surface,
                    processor.c,
                    androidx.camera.core.processing.concurrent.a_2(processor, surfaceTexture, surface)
                )
                // The primary texture is kept in i and the secondary in j; only the secondary
                // registers the processor for frame-available events, delivered through the
                // Handler in d.
                if (isPrimary) {
                    processor.i = surfaceTexture
                } else {
                    processor.j = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.d)
                }
            }

            // Tag 3 works on two tag keys, where -1 means the key is unused; if both p and q are
            // -1, the views array is never read and may be null.
            3 -> {
                val trans = b as ViewTransition?
                val views = c as Array<View?>?
                if (trans!!.p != -1) {
                    for (v in views!!) {
                        // Each view is stamped under key p with the current System.nanoTime, so
                        // views handled in one call get increasing stamps.
                        v!!.setTag(trans.p, System.nanoTime())
                    }
                }
                if (trans.q != -1) {
                    val viewArray = views!!
                    var i = 0
                    val count = views.size
                    while (i < count) {
                        val v = viewArray[i]
                        // The tag under key q is cleared by setting it to null; a null entry in
                        // the array throws here.
                        v!!.setTag(trans.q, null)
                        i++
                    }
                }
            }

            // Tag 4 forwards the typeface, which may be null, to the callback's c.
            4 -> {
                val fcb: ResourcesCompat.FontCallback? =
                    b as ResourcesCompat.FontCallback?
                fcb!!.c(c as Typeface?)
            }

            // Tag 5 offers the runnable to the queue in d; when offer returns false the task
            // throws IllegalStateException and a() is not called.
            5 -> {
                val dq = b as DispatchQueue?
                val r = c as Runnable?
                if (!dq!!.d.offer(r)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                } else {
                    dq.a()
                }
            }

            // Tag 6 reads the observer's c() and passes that value to the callback's a.
            6 -> {
                val networkTypeObserver = b as NetworkTypeObserver?
                val callback = c as androidx.media3.exoplayer.upstream.b_2?
                callback!!.a(networkTypeObserver!!.c())
            }

            // Tag 7 passes the decoder name to the listener stored in the dispatcher's b; if b is
            // null, the !! throws.
            7 -> {
                val eventDispatcher = b as AudioRendererEventListener.EventDispatcher?
                val decoderName = c as String?
                val listener: AudioRendererEventListener? =
                    eventDispatcher!!.b
                listener!!.e(decoderName)
            }

            // Tag 8 passes the track config, unchecked and possibly null, to the listener's a.
            8 -> {
                val listener1: AudioSink.Listener? =
                    b as AudioSink.Listener?
                listener1!!.a(
                    c as AudioSink.AudioTrackConfig?
                )
            }

            // Tag 9 swaps in a new SurfaceTexture: it wraps st in a Surface, stores both in g and
            // h, and tells every listener in a through A before releasing the old pair.
            9 -> {
                val view = b as SphericalGLSurfaceView?
                val st = c as SurfaceTexture?
                val oldSurfaceTexture = view!!.g
                val oldSurface = view.h
                val newSurface = Surface(st)
                view.g = st
                view.h = newSurface
                for (listener in view.a) {
                    listener!!.A(newSurface)
                }
                // On the first swap g and h are still null, so nothing is released.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            10 -> {
                val tables = c as Array<String?>?
                tables!!.copyOf()
                // There is no target to notify here, so this always fails
                throw NullPointerException()
            }

            // Tag 11 runs r, and the finally block calls the executor's a() even if r throws; the
            // exception still propagates after that.
            11 -> {
                val r = b as Runnable?
                val tid = c as TransactionExecutor?
                try {
                    r!!.run()
                } finally {
                    tid!!.a()
                }
            }

            12 -> {
                val processor = b as Processor?
                val id = c as WorkGenerationalId?
                synchronized(processor!!.k) {
                    for (executionListener in processor.j) {
                        executionListener.c(id!!, false)
                    }
                }
            }

            // Tag 13 passes cancellation on: if the wrapper's future p is cancelled, the given
            // future is cancelled with interruption; otherwise nothing happens.
            13 -> {
                val wrk = b as WorkerWrapper?
                val future = c as ListenableFuture<*>?
                if (wrk!!.p.isCancelled) {
                    future!!.cancel(true)
                }
            }

            14 -> {
                val timeLimiter = b as TimeLimiter?
                val startStopToken = c as StartStopToken
                timeLimiter!!.b.a(startStopToken, 3)
            }

            15 -> {
                val list = b as List<ConstraintListener<Any?>?>?
                val tracker = c as ConstraintTracker<Any?>
                // Every listener in the list receives the tracker's current e value; a null list
                // or a null entry throws.
                for (listener in list!!) {
                    listener!!.a(tracker.e)
                }
            }

            16 -> {
                val workForegroundRunnable: WorkForegroundRunnable =
                    b as WorkForegroundRunnable
                val innerFuture = c as androidx.work.impl.utils.futures.SettableFuture<Void?>
                // Tag 16 either fills the settable future through j with the result of d.a(), or
                // cancels it if a was already cancelled.
                if (!workForegroundRunnable.a.isCancelled) {
                    innerFuture.j(
                        workForegroundRunnable.d.a()
                    )
                } else {
                    innerFuture.cancel(true)
                }
            }

            // Tags 17 to 28 forward b and c unchanged to static helpers; these casts accept null,
            // so null arguments reach the helper as they are.
            17 -> {
                val method = b as CallingBellFeature?
                val afd = c as AssetFileDescriptor?
                CallingBellFeature.c(method, afd)
            }

            18 -> {
                val method = b as CallBridge?
                val callback = c as TUICommonDefine.Callback?
                CallBridge.B(method, callback)
            }

            19 -> {
                val method = b as List<String?>?
                val callback = c as TUICommonDefine.Callback?
                CallBridge.j(method, callback)
            }

            20 -> {
                val method = b as AISubtitle?
                val subtitle = c as String?
                `AISubtitle$updateSubtitle$1`.a(method, subtitle)
            }

            21 -> {
                val method = b as MultiCallVideoLayout?
                val user = c as UserState.User?
                MultiCallVideoLayout.l(method, user)
            }

            22 -> {
                val key = b as String?
                val message = c as TUIMessageBean?
                TUIChatService.a(key, message)
            }

            23 -> {
                // Here c is passed without any cast.
                val fragment = b as TUIBaseChatFragment?
                TUIBaseChatFragment.f(fragment, c)
            }

            24 -> {
                val chatView = b as ChatView?
                val drawblack = c as Drawable?
                ChatView.a(chatView, drawblack)
            }

            25 -> {
                val cameraInterface = b as CameraInterface?
                val callback = c as CameraInterface.StopRecordCallback?
                CameraInterface.a(cameraInterface, callback)
            }

            26 -> {
                val listener = b as ProgressPresenter.ProgressListener?
                val progress = c as Int?
                ProgressPresenter.b(listener, progress)
            }

            27 -> {
                val chatPresenter = b as ChatPresenter?
                val tuiMessageBean = c as TUIMessageBean?
                ChatPresenter.c(chatPresenter, tuiMessageBean)
            }

            28 -> {
                val chatPresenter = b as ChatPresenter?
                val mTempList = c as List<*>?
                ChatPresenter.a(chatPresenter, mTempList)
            }

            else -> {
                // Every tag outside 0 to 28, including negative ones, lands here: for a destroyed
                // activity, false is recorded in pendingActivities under that activity and the
                // callback is skipped; otherwise the callback is invoked.
                val activity = b as Activity?
                val callback = c as r_2?
                if (isActivityDestroyed(activity!!)) {
                    pendingActivities.put(activity, false)
                } else {
                    callback!!.invoke()
                }
            }
        }
    }


}
