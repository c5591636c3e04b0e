/*
 * Three two-argument callbacks chosen by caseIndex, each sending a scroll scope only the change
 * since the last call and adding what the scope consumed to a shared accumulator. Case 0 works on
 * one float; cases 1 and 2 work on offsets held in a Long, for a 2D scope and a nested scope. The
 * second argument is never read.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.Ref

class i(
    val accumulator: Serializable,
    val scope: Any?,
    val caseIndex: Int,
) : (Any?, Any?) -> Unit {
    override operator fun invoke(value: Any?, other: Any?) {
        when (this.caseIndex) {
            0 -> {
                val acc = this.accumulator as Ref.FloatRef
                val scrollScope = this.scope as ScrollScope
                val floatValue = value as Float
                // Only the gap from the consumed total is sent, e.g. 30 after 20 sends 10; if 6 is
                // consumed, the total becomes 26 and the next call sends the 4 left over.
                val delta = floatValue - acc.element
                val consumed = scrollScope.c(delta)
                acc.element += consumed
            }
            1 -> {
                val acc = this.accumulator as Ref.LongRef
                val scrollScope = this.scope as Scroll2DScope
                val offset = value as Offset
                // Same pattern in two dimensions: Offset.e forms the delta from the incoming
                // offset and the total, and Offset.f folds the consumed amount back in.
                val delta = Offset.e(offset.a, acc.element)
                val consumed = scrollScope.a(delta)
                acc.element = Offset.f(acc.element, consumed)
            }
            else -> {
                val acc = this.accumulator as Ref.LongRef
                val scrollScope = this.scope as NestedScrollScope
                val offset = value as Offset
                val delta = Offset.e(offset.a, acc.element)
                val consumed = scrollScope.a(delta)
                acc.element = Offset.f(acc.element, consumed)
            }
        }
    }
}
