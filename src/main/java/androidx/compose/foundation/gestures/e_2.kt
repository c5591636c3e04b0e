/*
 * Holds several unrelated no-argument callbacks in one function class, chosen by caseIndex, with
 * up to three captured values cast back when invoke runs. The branches resume queued
 * bring-into-view requests and recompute an animation target, compute a rectangle for a responder
 * node, step down a shared atomic counter for an awaiter queue, route a keypad key, start a camera
 * permission request, confirm a picked date, build a composition stack trace for an error and pass
 * handshake data to a certificate pinner. Branches 1 and 6 and the last branch return what they
 * compute, and the rest return Unit.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.cyrorio.pharmacy.module.usercenter.ui.`PhotoPickerLogicKt$PhotoPickerWrapper$openCamera$1`
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

/**
 * Any caseIndex outside 0..6 falls to the certificate pinner branch.
 */
@Suppress("UNCHECKED_CAST")
class e_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int,
) : () -> Any? {
    override operator fun invoke(): Any? = when (this.caseIndex) {
        0 -> {
            val node = this.first as ContentInViewNode
            val state = this.second as UpdatableAnimationState
            val spec = this.third as BringIntoViewSpec
            val itr = node.t
            // Resume the newest requests while their bounds are already in view
            while (itr.a.c != 0) {
                val idx = itr.a.c - 1
                val request = itr.a.a[idx] as ContentInViewNode.Request
                val bounds = request.a.invoke() as Rect?
                if ((if (bounds == null) true else ContentInViewNode.z2(node, bounds, 0L, 0L, 3)).not()) {
                    break
                }
                val idx2 = itr.a.c - 1
                // The same last index is removed and its continuation resumed with Unit, so the
                // suspended caller continues only after its area passed the check.
                val removed = itr.a.k(idx2) as ContentInViewNode.Request
                removed.b.resumeWith(Result.success(Unit))
            }
            // node.u is cleared once the rectangle from node.s passes the same check; a null
            // rectangle leaves it set.
            if (node.u) {
                val rect = node.s.invoke() as Rect?
                if (rect != null && ContentInViewNode.z2(node, rect, 0L, 0L, 3)) {
                    node.u = false
                }
            }
            // The target is recomputed only after the queue has been trimmed, so satisfied
            // requests no longer count toward it.
            state.e = ContentInViewNode.y2(node, spec, 0L)
            Unit
        }
        1 -> {
            val node = this.first as BringIntoViewResponderNode
            val coordinator = this.second as NodeCoordinator
            val target = BringIntoViewResponderNode.y2(node, coordinator, this.third as () -> Rect?)
            // When y2 yields no rectangle, node.o is not called and the branch returns null.
            if (target != null) node.o.r1(target) else null
        }
        2 -> {
            val awaiter = this.first as AwaiterQueue.Awaiter
            val queue = this.second as AwaiterQueue
            val expectedRef = this.third as Ref.IntRef
            awaiter.a()
            val counter = queue.c
            val expected = expectedRef.element
            // Decrement only while bits 27..30 still hold the expected value
            do {
                val current = counter.get()
            } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
            Unit
        }
        3 -> {
            val key = this.first as String
            val onDelete = this.second as () -> Any?
            val onInput = this.third as (String) -> Any?
            if (key == "Del") onDelete() else onInput(key)
            Unit
        }
        4 -> {
            val context = this.first as Context
            val launcher = this.second as ManagedActivityResultLauncher<*, *>
            val state = this.third as MutableState<*>
            val permissions = XXPermissions(context)
            // b is called before c, and the openCamera callback passed to c receives the launcher,
            // context and state.
            permissions.b(PermissionLists.c())
            permissions.c(`PhotoPickerLogicKt$PhotoPickerWrapper$openCamera$1`(launcher, context, state))
            Unit
        }
        5 -> {
            val onConfirm = this.first as (String) -> Any?
            val onDismiss = this.second as () -> Any?
            val state = this.third as MutableState<*>
            // state must hold a LocalDate, and onConfirm receives its ISO yyyy-MM-dd text before
            // onDismiss runs.
            onConfirm.invoke((state.value as LocalDate).toString())
            onDismiss.invoke()
            Unit
        }
        6 -> {
            val anchor = this.first as Anchor?
            val writer = this.second as SlotWriter
            val context = this.third as OperationErrorContext
            // With an anchor, writer.a gets the gap between c(anchor) and t, e.g. 12 - 7 = 5,
            // before frames are collected starting at t.
            if (anchor != null) {
                writer.a(writer.c(anchor) - writer.t)
            }
            val list = ComposeStackTraceBuilderKt.a(writer, null, writer.t, null) as List<ComposeStackTraceFrame>
            val last = list.lastOrNull()
            val runtimeSource = last?.c
            val otherSources = context.e(runtimeSource) as List<ComposeStackTraceFrame>
            // When the last writer frame has a c value and the context returns frames, the first
            // returned frame is rebuilt with that value and the rest are kept; the result follows
            // the writer's own frames.
            val frames = if (runtimeSource != null && otherSources.isNotEmpty()) {
                val head = otherSources.first()
                listOf(ComposeStackTraceFrame(head.a, head.b, runtimeSource)) + otherSources.drop(1)
            } else {
                otherSources
            }
            ComposeStackTrace(list + frames)
        }
        else -> {
            val pinner = this.first as CertificatePinner
            val handshake = this.second as Handshake
            val address = this.third as Address
            // The !! throws NullPointerException when the pinner's b is null; otherwise its result
            // is the branch's return value.
            pinner.b!!.a(address.h.d, handshake.a())
        }
    }
}
