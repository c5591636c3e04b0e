/*
 * A Runnable that carries an int mode, an int value and a target object, and on run applies the
 * value to the target in one of six ways chosen by the mode. The ways are resizing an audio
 * stream's buffer; passing the value to a font callback, a side sheet, a progress listener or a
 * download proxy; or scrolling an activity's scroll view. The two-argument constructor fixes the
 * mode at 4, while the three-argument one takes the mode last.
 */
package androidx.camera.video.internal.audio

import android.view.View
import androidx.camera.core.Logger
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatFileDownloadProxy
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import unnamed.MathAndTextHelpers

class h_2 : Runnable {
    @JvmField
    val first: Int

    @JvmField
    val second: Int

    @JvmField
    val third: Any?

    constructor(second: Int, third: Any?) {
        // Fixing first at 4 routes this instance to ChatFileDownloadProxy.b in run.
        first = 4
        this.second = second
        this.third = third
    }

    constructor(third: Any?, second: Int, first: Int) {
        this.first = first
        this.third = third
        this.second = second
    }

    override fun run() {
        // Modes outside 0 to 4 take the last branch, which scrolls by the difference between the
        // target (0, second) and the scroll view's current scrollX and scrollY.
        when (first) {
            0 -> {
                val stream = third as BufferedAudioStream
                val oldSize = stream.l_2
                val newSize = second.toInt()
                // Equal sizes skip both the update and the log.
                if (oldSize != newSize) {
                    val bytesPerFrame = stream.h
                    // The new size is rounded down to whole frames: with second 1001 and stream.h
                    // 4, l_2 becomes 1000; a stream.h of 0 throws ArithmeticException.
                    stream.l_2 = newSize / bytesPerFrame * bytesPerFrame
                    Logger.a(
                        "BufferedAudioStream",
                        MathAndTextHelpers.newIntBuilder(oldSize, "Update buffer size from ", " to ")
                            .append(stream.l_2).toString()
                    )
                }
            }
            1 -> (third as ResourcesCompat.FontCallback).b(second.toInt())
            2 -> {
                val behavior = third as SideSheetBehavior
                // The view is only adjusted when behavior.p.get() returns non-null; otherwise run
                // does nothing.
                val view = behavior.p.get() as View?
                if (view != null) {
                    behavior.A(view, second.toInt(), false)
                }
            }
            3 -> ProgressPresenter.a(third as ProgressPresenter.ProgressListener, second.toInt())
            4 -> ChatFileDownloadProxy.b(second.toInt(), third)
            else -> (third as PrescriptionApplyActivity).binding.scrollView.v(0 - (third.binding.scrollView.scrollX), second.toInt() - (third.binding.scrollView.scrollY), false)
        }
    }
}
