/*
 * A three-argument function object whose fixed integer kind picks one of several bodies: building
 * a DualSurfaceProcessor, composable bodies that draw a context-menu box or emit text, a modifier
 * with a cached draw callback, and two measure policies that shrink a measured child by a padding.
 * Most composable branches take the Composer as the second argument and an Int bitmask as the
 * third, and decide from that mask whether to run their content or call E on the composer. Because
 * kind is set once in the constructor, one instance always runs the same branch, and any kind
 * outside 0 to 10 runs the final branch.
 */
package androidx.camera.core.processing.concurrent

import androidx.camera.core.DynamicRange
import androidx.camera.core.LayoutSettings
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.d
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.TextUnitKt
import kotlin.collections.MapsKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/** Several lambda bodies merged into one class; [kind] selects which one runs. */
class b_2(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Forwards all three arguments unchanged to k, so callers using the function type and direct
     * callers of k get the same result.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? = k(arg0, arg1, arg2)
    /**
     * Each branch casts the arguments to the types it expects, so passing the wrong objects for
     * the current kind fails with ClassCastException; the result is a built object, a Modifier,
     * the value from g1, or Unit.
     */
    @Suppress("UNCHECKED_CAST")
    fun k(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        return when (kind) {
            0 -> DualSurfaceProcessor(arg0 as DynamicRange, arg1 as LayoutSettings, arg2 as LayoutSettings)
            1 -> {
                val colors = arg0 as ContextMenuColors
                val ncomposer = arg1 as Composer
                // If both 0x6 bits of the incoming mask are clear, this branch fills them in from
                // composer.K(colors): 0x4 when it returns true, 0x2 otherwise.
                var ncdefault = (arg2 as Int).toInt()
                if ((ncdefault and 0x6) == 0) {
                    ncdefault = ncdefault or if (ncomposer.K(colors)) 0x4 else 0x2
                }
                // The second flag is false only when the 0x13 bits equal exactly 0x12; for example
                // a mask of 0x12 gives false, while 0x14 masks to 0x10 and gives true.
                if (ncomposer.p(
                        ncdefault and 0x1,
                        (ncdefault and 0x13) != 0x12
                    )
                ) {
                    // The modifier chain is built inside out: PaddingKt.h with ContextMenuSpec.l
                    // and flag 0x1, then SizeKt.a, then SizeKt.c with ContextMenuSpec.k, then a
                    // background of colors.c with RectangleShapeKt.a, and BoxKt.a receives the
                    // result.
                    BoxKt.a(
                        BackgroundKt.a(
                            SizeKt.c(
                                PaddingKt.h(
                                    Modifier.Companion,
                                    0.0f,
                                    ContextMenuSpec.l,
                                    0x1
                                ).b1(SizeKt.a), ContextMenuSpec.k
                            ), colors.c, RectangleShapeKt.a
                        ),
                        ncomposer,
                        0x0
                    )
                } else {
                    ncomposer.E()
                }
                Unit
            }
            2 -> {
                val modifier = arg0 as Modifier
                val composer = arg1 as Composer
                AndroidCursorHandle_androidKt.a
                // composer.L with the fixed key -2126899193 is issued before any slot read and
                // composer.G after the modifier is built, so all slot work in this branch sits
                // between those two calls.
                composer.L(-2126899193)
                val color = (composer.k(TextSelectionColorsKt.a) as TextSelectionColors).a
                val invalid = composer.e(color)
                var value = composer.x()
                // The callback is rebuilt through d(color, 0) and handed to composer.q only when
                // composer.e(color) is true or the stored value equals Composer.Companion.a;
                // otherwise the earlier stored value is reused.
                if (invalid || value == Composer.Companion.a) {
                    value = d(color, 0)
                    composer.q(value)
                }
                val modifier2 =
                    modifier.b1(DrawModifierKt.c(Modifier.Companion, value as Function1<Any?, Any?>))
                composer.G()
                modifier2
            }
            in 3..5 -> {
                // Kinds 3, 4 and 5 share this body, which invokes the given content lambda with
                // the composer.
                val function = arg0 as Function2<Composer, Int, Unit>
                val composer = arg1 as Composer
                var changed = (arg2 as Int).toInt()
                if ((changed and 0x6) == 0) {
                    // Same mask fill as kind 1, but decided by composer.z(function).
                    changed = changed or if (composer.z(function)) 0x4 else 0x2
                }
                if (composer.p(changed and 0x1, (changed and 0x13) != 0x12)) {
                    // Only the 0xe bits are forwarded, so the 0x1 and 0x10 bits of this call's
                    // mask never reach the content.
                    function.invoke(composer, changed and 0xe)
                } else {
                    composer.E()
                }
                Unit
            }
            6 -> {
                val scope = arg0 as MeasureScope
                val measurable = arg1 as Measurable
                val constraints = arg2 as Constraints
                val padding = scope.J0(AccessibilityUtilKt.a)
                val doubledPadding = padding * 2
                val placeable = measurable.R(ConstraintsKt.i(doubledPadding, 0, constraints.a))
                val height = placeable.b
                // With padding 6, the child is measured with ConstraintsKt.i(12, 0,
                // constraints.a); if placeable.a comes back as 100, the reported width is 88,
                // while the height is placeable.b unchanged.
                val width = placeable.a - doubledPadding
                // a_2 receives the padding, flag 1 and the placeable; kind 7 passes 0 here.
                val placement = androidx.compose.material3.internal.a_2(padding, 1, placeable)
                scope.g1(width, height, MapsKt.b(), placement)
            }
            7 -> {
                val scope = arg0 as MeasureScope
                val measurable = arg1 as Measurable
                val constraints = arg2 as Constraints
                val padding = scope.J0(AccessibilityUtilKt.b)
                val doubledPadding = padding * 2
                val placeable = measurable.R(ConstraintsKt.i(0, doubledPadding, constraints.a))
                // Mirror of kind 6 using AccessibilityUtilKt.b: the doubled padding goes in the
                // second argument of ConstraintsKt.i and is subtracted from placeable.b, so with
                // padding 6 and placeable.b of 40 the reported height is 28.
                val height = placeable.b - doubledPadding
                val width = placeable.a
                val placement = androidx.compose.material3.internal.a_2(padding, 0, placeable)
                scope.g1(width, height, MapsKt.b(), placement)
            }
            8 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Int).toInt()
                // The text branches test the 0x11 bits against 0x10 instead of 0x13 against 0x12,
                // so a mask of 0x10 alone makes the second flag false.
                if (composer.p(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // Centered box that holds the empty-result text
                    val modifier = PaddingKt.f(SizeKt.a, 30)
                    val policy = BoxKt.d(Alignment.Companion.e, false)
                    val hashCode = composer.l().hashCode()
                    val map = composer.n()
                    val modifier1 = ComposedModifierKt.d(composer, modifier)
                    val constructor = ComposeUiNode.Companion.b
                    // If composer.j() is null, the branch calls ComposablesKt.a() and then throws
                    // NullPointerException before any node work starts.
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.C()
                    // composer.f() selects between D with the node constructor and o; the Updater
                    // calls below run in either case.
                    if (composer.f()) {
                        composer.D(constructor)
                    } else {
                        composer.o()
                    }
                    // The five Updater calls write policy, map, hashCode, the
                    // ComposeUiNode.Companion.h entry and modifier1, in that order, before the
                    // text is emitted.
                    Updater.c(composer, policy, ComposeUiNode.Companion.f)
                    Updater.c(composer, map, ComposeUiNode.Companion.e)
                    Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                    Updater.b(composer, ComposeUiNode.Companion.h)
                    Updater.c(composer, modifier1, ComposeUiNode.Companion.d)
                    TextKt.b(
                        "\u672a\u627e\u5230\u76f8\u5173\u5185\u5bb9", null, Color.c, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 390, 0, 262138
                    )
                    // composer.r() follows TextKt.b, so the text is emitted between composer.C()
                    // and this call.
                    composer.r()
                } else {
                    composer.E()
                }
                Unit
            }
            9 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Int).toInt()
                if (composer.p(changed and 0x1, (changed and 0x11) != 0x10)) {
                    // The text size is TextUnitKt.c(16); kind 10 uses 17 with a different string.
                    TextKt.b(
                        "\u63d0\u4ea4", null, 0L, TextUnitKt.c(16), null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24582, 0, 262126
                    )
                } else {
                    composer.E()
                }
                Unit
            }
            10 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Int).toInt()
                if (composer.p(changed and 0x1, (changed and 0x11) != 0x10)) {
                    TextKt.b(
                        "\u65b0\u589e\u836f\u5e08", null, 0L, TextUnitKt.c(17), null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 24582, 0, 262126
                    )
                } else {
                    composer.E()
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 10, including negative values, lands here; the body
                // matches kind 9 exactly.
                val composer = arg1 as Composer
                val changed = (arg2 as Int).toInt()
                if (composer.p(changed and 0x1, (changed and 0x11) != 0x10)) {
                    TextKt.b(
                        "\u63d0\u4ea4", null, 0L, TextUnitKt.c(16), null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24582, 0, 262126
                    )
                } else {
                    composer.E()
                }
                Unit
            }
        }
    }
}
