/*
 * Two-argument function class with three behaviours chosen by caseIndex: sending a scroll delta
 * through a nested scroll scope, moving a text cursor handle by an accumulated drag, and composing
 * an ID card keyboard. The first constructor always selects the keyboard branch, and the second
 * takes the index from the caller. Captured values sit in first, second and third and are cast
 * back in invoke, so they must match the branch chosen.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.cyrorio.pharmacy.module.usercenter.ui.IDCardKeyboardKt
import java.io.Serializable
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class k : (Any?, Any?) -> Unit {
    val caseIndex: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(modifier: Modifier, onValueChange: (String) -> Unit, onDelete: () -> Unit, changed: Int) {
        this.caseIndex = 2
        this.first = modifier
        this.second = onValueChange
        this.third = onDelete
    }

    constructor(first: Serializable, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    override operator fun invoke(value: Any?, other: Any?) {
        when (this.caseIndex) {
            0 -> {
                val offsetRef = this.first as Ref.FloatRef
                val logic = this.second as ScrollingLogic
                val scope = this.third as NestedScrollScope
                val floatValue = value as Float
                // Only the part not yet applied is sent, and logic.f is used on both the outgoing
                // difference and the consumed amount before that amount is added to offsetRef.
                val reversed = logic.f(floatValue - offsetRef.element)
                val consumed = logic.i(scope.a(logic.j(reversed)))
                offsetRef.element += logic.f(consumed)
            }
            1 -> {
                val dragTotal = this.first as Ref.LongRef
                val state = this.second as TextFieldSelectionState
                val startRef = this.third as Ref.LongRef
                // Only the second argument is read here; value is ignored.
                val offset = other as Offset
                val newOffset = Offset.f(dragTotal.element, offset.a)
                dragTotal.element = newOffset
                // The handle position combines startRef with the running total rather than the
                // last event, so each move follows the whole drag so far.
                state.x(Handle.Cursor, Offset.f(startRef.element, newOffset))
                state.m()
            }
            else -> {
                val modifier = this.first as Modifier
                val onValueChange = this.second as (String) -> Unit
                val onDelete = this.third as () -> Unit
                // In this branch value is the Composer, and other is not read.
                IDCardKeyboardKt.IDCardKeyboard(modifier, onValueChange, onDelete, value as Composer, RecomposeScopeImplKt.a(1))
            }
        }
    }
}
