/*
 * Packs several unrelated one-argument callbacks into one function class: up to three captured
 * values and a case index are stored, and invoke casts the values back and runs the branch that
 * index selects. The branches cover consuming a scroll animation step, driving a fling animation
 * frame, adding a lifecycle observer for a navigation entry, reacting to a boolean result for the
 * call engine, toggling tag selections and forwarding a list item click. The casts are unchecked,
 * so the captured values must match the branch chosen by caseIndex, or invoke throws
 * ClassCastException.
 */
package androidx.compose.foundation.gestures

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.text.input.internal.r_2
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.focus.FocusManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.imconfig.CallEngineReadyKt
import com.cyrorio.pharmacy.imconfig.MessageCallbackLambda
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter
import com.cyrorio.pharmacy.module.main.dialog.AllergyHistoryInputDialog
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PharmacistFormScreenKt
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * Any caseIndex outside 0..8 falls to the last branch, the cart adapter click, so an unexpected
 * index fails there with a ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class d(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Selects branch 0 and puts job in the second slot and scope in the third, where that branch
     * reads them.
     */
    constructor(node: ContentInViewNode, state: UpdatableAnimationState, job: Job, scope: NestedScrollScope): this(node, job, scope, 0)
    /**
     * Selects branch 1, keeping the previous-value ref, the scroll scope and the velocity ref in
     * the slot order that branch expects.
     */
    constructor(previous: Ref.FloatRef, scope: ScrollScope, velocityRef: Ref.FloatRef, behavior: DefaultFlingBehavior): this(previous, scope, velocityRef, 1)
    override operator fun invoke(o: Any?): Any? = when (this.caseIndex) {
        0 -> {
            val node = this.first as ContentInViewNode
            val job = this.second as Job
            val scope = this.third as NestedScrollScope
            val floatValue = o as Float
            // The sign is +1 or -1 depending on node.q, and the same factor is applied to the
            // incoming delta and to the chain's result, so both end up in the caller's direction;
            // e.g. with -1 a delta of 10 enters the chain as -10.
            val specToUse = if (node.q) 1.0f else -1.0f
            val reversed = floatValue * specToUse
            val consumed = specToUse * node.p.i(node.p.g(scope.a(node.p.g(node.p.j(reversed)))))
            // When less was consumed than asked, e.g. |4| < |10|, the job is cancelled with a
            // message that records both numbers; consuming the full amount leaves it running.
            if (abs(consumed) < abs(floatValue)) {
                job.cancel(CancellationException("Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)", null))
            }
            Unit
        }
        1 -> {
            val previous = this.first as Ref.FloatRef
            val scope = this.second as ScrollScope
            val velocityRef = this.third as Ref.FloatRef
            val animationScope = o as AnimationScope<*, *>
            // Each frame asks to scroll only the animation's movement since the last frame, e.g. a
            // current value of 130 after 100 gives an error of 30.
            val error = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() - previous.element
            val consumed = scope.c(error)
            // previous takes the animation value rather than the consumed amount, so the next
            // frame's error covers only new movement.
            previous.element = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
            // velocityRef is overwritten each frame, so it holds the velocity of the last frame
            // that ran.
            velocityRef.element = (animationScope.b() as Number).toFloat()
            // A shortfall above 0.5, e.g. 30 requested and 20 consumed, triggers
            // animationScope.a(), while a gap of 0.5 or less does not.
            if (abs(error - consumed) > 0.5f) {
                animationScope.a()
            }
            Unit
        }
        2 -> {
            val state = this.second as TextFieldSelectionState
            throw NullPointerException()
        }
        3 -> {
            val callback = this.first as r_2
            // The argument o is ignored, and only the stored callback runs.
            callback.invoke()
            Unit
        }
        4 -> {
            val navigator = this.first as FragmentNavigator
            val fragment = this.second as Fragment
            val entry = this.third as NavBackStackEntry
            val owner = o as LifecycleOwner?
            // Skip fragments whose tag is already listed in the navigator
            val isListed = navigator.g.any { (it as Pair<*, *>).first == fragment.tag }
            // The observer is added only when the owner passed in is non-null and no pair in
            // navigator.g carries this fragment's tag.
            if (owner != null && !isListed) {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // Only a view lifecycle at CREATED or later gets the observer that navigator.i
                // builds for this entry.
                if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                    lifecycle.a(navigator.i.invoke(entry) as LifecycleObserver)
                }
            }
            Unit
        }
        5 -> {
            val activity = this.first as Activity
            val onSuccess = this.second as androidx.compose.animation.core.d
            val onFailure = this.third as androidx.compose.foundation.lazy.grid.d
            val loggedIn = o as Boolean
            // A cancelled activity is marked false in readyStates and neither callback runs.
            if (CallEngineReadyKt.isCancelled(activity)) {
                CallEngineReadyKt.readyStates.put(activity, false)
            } else if (loggedIn) {
                onSuccess.invoke()
            } else {
                onFailure.invoke("IM\u767b\u5f55\u5931\u8d25\u8bf7\u7a0d\u540e\u518d\u8bd5")
            }
            Unit
        }
        6 -> {
            val activity = this.first as Activity
            val onReady = this.second as r_2
            val onFailure = this.third as androidx.compose.foundation.lazy.grid.d
            val loggedIn = o as Boolean
            if (CallEngineReadyKt.isCancelled(activity)) {
                CallEngineReadyKt.readyStates.put(activity, false)
            } else if (loggedIn) {
                // Unlike branch 5, a true result does not finish here: it goes on to
                // awaitCallEngineReady with onReady and onFailure wrapped in
                // MessageCallbackLambda.
                CallEngineReadyKt.awaitCallEngineReady(activity, onReady, MessageCallbackLambda(onFailure, 1))
            } else {
                onFailure.invoke("IM\u767b\u5f55\u5931\u8d25\u8bf7\u7a0d\u540e\u518d\u8bd5")
            }
            Unit
        }
        // The tag click is handed to the dialog, and its result becomes invoke's return value.
        7 -> AllergyHistoryInputDialog.onTagClick(
            this.first as AllergyHistoryInputDialog,
            this.second as String,
            this.third as ItemCheckTagBinding,
            o as TextView,
        )
        8 -> {
            val activity = this.first as PrescriptionApplyActivity
            val tag = this.second as String
            val view = this.third as TextView
            val selected = activity.selectedTags
            // Clicking a selected tag removes it and clears the view's selection; a new tag is
            // added only while fewer than 5 are selected, e.g. a sixth click with 5 chosen shows a
            // toast and changes nothing.
            if (selected.contains(tag)) {
                selected.remove(tag)
                view.isSelected = false
            } else if (selected.size >= 5) {
                Toast.makeText(activity, "\u6700\u591a\u9009\u62e95\u9879", Toast.LENGTH_SHORT).show()
            } else {
                selected.add(tag)
                view.isSelected = true
            }
            Unit
        }
        else -> {
            val holder: RecyclerView.ViewHolder = this.first as ApplyWestMedicineCartAdapter.MedicineViewHolder
            val adapter = this.second as ApplyWestMedicineCartAdapter
            val group = this.third as ConsultationWesternMedicineBoAddGroup
            val position = holder.bindingAdapterPosition
            // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder has no
            // adapter position, so such clicks are dropped.
            if (position != -1) {
                adapter.onItemClick.invoke(position, group)
            }
            Unit
        }
    }
}
