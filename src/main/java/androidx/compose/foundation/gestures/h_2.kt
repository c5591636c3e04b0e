/*
 * Takes the pending wheel delta from logic, adds it to the delta in deltaRef, runs the sum through
 * scrollingLogic g and k into offsetRef, and sets consumedRef from how far that result is from
 * value.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

class h_2(
    val logic: MouseWheelScrollingLogic,
    val deltaRef: Ref.ObjectRef<*>,
    val offsetRef: Ref.FloatRef,
    val scrollingLogic: ScrollingLogic,
    val consumedRef: Ref.BooleanRef,
) : (Float) -> Boolean {
    override operator fun invoke(value: Float): Boolean {
        // When MouseWheelScrollingLogic.e yields null, false is returned and none of the refs
        // change.
        val wheelDelta = MouseWheelScrollingLogic.e(logic.e) ?: return false
        logic.f(wheelDelta)
        @Suppress("UNCHECKED_CAST")
        val ref = this.deltaRef as Ref.ObjectRef<MouseWheelScrollingLogic.MouseWheelScrollDelta>
        val newDelta = ref.element.a(wheelDelta)
        ref.element = newDelta

        this.offsetRef.element = this.scrollingLogic.k(this.scrollingLogic.g(newDelta.a))
        this.consumedRef.element = MouseWheelScrollableKt.a(this.offsetRef.element - value).not()
        return true
    }
}
