// Reaches internal Compose and coroutine classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material.icons.filled.SearchKt
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavHostController

import com.blankj.utilcode.util.ToastUtils
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.usercenter.ui.`ComposableSingletons$PharmacistActivityKt`
import com.cyrorio.pharmacy.module.usercenter.ui.PharmacistComponentsKt
import com.cyrorio.pharmacy.module.usercenter.ui.PharmacistScreensKt

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CopyableThreadContextElement

/**
 * Each kind picks one behavior, and each branch casts p1 and p2 to the types it needs, so a wrong
 * argument type throws ClassCastException. A kind with no branch of its own goes to the last
 * branch, which needs a Boolean and a CoroutineContext.Element.
 */
class ComposeFunction2Dispatcher(
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The first argument is dropped; only kind is kept.
     */
    constructor(ignored: Int, kind: Int) : this(kind = kind)

    /**
     * The node is not stored, and kind 1 throws NullPointerException whenever it is invoked.
     */
    constructor(node: DragAndDropSourceNode) : this(kind = 1)

    /**
     * The last branch folds a context into a Boolean. Once the value is true it stays true, and a
     * CopyableThreadContextElement turns false into true. For example, false plus a plain element
     * stays false, and false plus a copyable element gives true.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return Unit
            1 -> throw NullPointerException()
            // The first argument is fixed at 0. p1 must be an Int and p2 a LayoutDirection.
            2 -> return Alignment.Companion.m.align(0, p1 as Int, p2 as LayoutDirection)
            // Kinds 3 to 9 read only p2 and return its values as a list in a fixed order.
            3 -> return (p2 as LazyListState).let { state ->
                listOf(state.h(), state.i())
            }
            4 -> return GridItemSpan(1)
            5 -> return (p2 as LazyGridState).let { state ->
                listOf(
                    (state.d.a as SnapshotMutableIntStateImpl).e(),
                    (state.d.b as SnapshotMutableIntStateImpl).e(),
                )
            }
            6 -> return (p2 as LazyStaggeredGridState).c.let { position ->
                listOf(position.b, position.d)
            }
            7 -> return (p2 as TextFieldScrollerPosition).let { position ->
                listOf(
                    (position.a as SnapshotMutableFloatStateImpl).a(),
                    ((position.f as SnapshotMutableStateImpl<*>).value as Orientation) == Orientation.Vertical,
                )
            }
            // The second value is clamped to the range -0.5 to 0.5, so 0.8 becomes 0.5 and -0.7
            // becomes -0.5.
            8 -> return (p2 as CarouselPagerState).let { pagerState ->
                listOf<Any?>(
                    pagerState.l(),
                    pagerState.m().coerceIn(-0.5f, 0.5f),
                    (pagerState.K as SnapshotMutableStateImpl<*>).value,
                )
            }
            9 -> return (p2 as CarouselState).a.let { pagerState ->
                listOf<Any?>(
                    pagerState.l(),
                    pagerState.m(),
                    pagerState.o(),
                )
            }
            // Each field goes through SaversKt.a with its own saver in the same scope, and the
            // result is a mutable list of two entries.
            10 -> return (p1 as SaverScope).let { scope ->
                (p2 as TextFieldValue).let { value ->
                    mutableListOf<Any?>(
                        SaversKt.a(value.a, SaversKt.a, scope),
                        SaversKt.a(TextRange(value.b), SaversKt.p, scope),
                    )
                }
            }
            11 -> return (p2 as NavHostController).d()
            12 -> return Unit
            13 -> return Unit.apply {
                // p2 must be a String.
                ToastUtils.a(p2 as String)
            }
            14 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument is false only when the low two bits of changed are binary
                // 10. For example, changed = 6 gives 6 and 3 = 2. When the call returns false,
                // composer.E() runs instead of the content. Kinds 15 to 23 use the same check.
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    BottomSheetDefaults.a(0f, 0f, 196608, 0L, composer, null, null)
                } else {
                    composer.E()
                }
            }
            15 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    TextKt.b("搜索", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.E()
                }
            }
            16 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    // Builds the search icon once and caches it.
                    var searchIcon = SearchKt.a
                    // After the first build, SearchKt.a is non-null, so later compositions skip
                    // straight to the Icon call.
                    if (searchIcon == null) {
                        // Size and viewport are both 24, so the path coordinates below lie in the
                        // 0 to 24 range.
                        val builder = ImageVector.Builder("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(Color.b)
                        val path = PathBuilder()
                        path.f(15.5f, 14.0f)
                        path.c(-0.79f)
                        path.e(-0.28f, -0.27f)
                        val firstCurve = PathNode.CurveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                        val nodes = path.a
                        // The order of these appends matters: each curve starts where the node
                        // before it ends.
                        nodes.add(firstCurve)
                        nodes.add(PathNode.CurveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f))
                        path.g(3.0f, 5.91f, 3.0f, 9.5f)
                        path.g(5.91f, 16.0f, 9.5f, 16.0f)
                        path.b(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                        path.e(0.27f, 0.28f)
                        path.h(0.79f)
                        path.e(5.0f, 4.99f)
                        path.d(20.49f, 19.0f)
                        path.e(-4.99f, -5.0f)
                        path.a()
                        path.f(9.5f, 14.0f)
                        nodes.add(PathNode.CurveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f))
                        path.g(7.01f, 5.0f, 9.5f, 5.0f)
                        path.g(14.0f, 7.01f, 14.0f, 9.5f)
                        path.g(11.99f, 14.0f, 9.5f, 14.0f)
                        path.a()
                        ImageVector.Builder.c(builder, nodes, fill)
                        searchIcon = builder.d()
                        // Storing the result here is what makes the null check above skip the
                        // build on later calls.
                        SearchKt.a = searchIcon
                    }
                    IconKt.b(searchIcon, null, null, 0L, composer, 48, 12)
                } else {
                    composer.E()
                }
            }
            17 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    PharmacistScreensKt.PharmacistSigninScreen(0, composer)
                } else {
                    composer.E()
                }
            }
            18 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    SurfaceKt.a(
                        SizeKt.c,
                        null,
                        MaterialTheme.a(composer).n,
                        0L,
                        0.0f,
                        0.0f,
                        `ComposableSingletons$PharmacistActivityKt`.`lambda-1`,
                        composer,
                        12582918,
                        122,
                    )
                } else {
                    composer.E()
                }
            }
            19 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    MaterialThemeKt.b(null, null, null, composer, 3072)
                } else {
                    composer.E()
                }
            }
            20 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    TextKt.b("粘贴", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.E()
                }
            }
            21 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    ImageKt.a(
                        PainterResources_androidKt.a(R.mipmap.tool_back, 0, composer),
                        null,
                        null,
                        null,
                        0.0f,
                        composer,
                        56,
                        124,
                    )
                } else {
                    composer.E()
                }
            }
            22 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    TextKt.b(
                        "门店药师",
                        null,
                        ColorKt.d(4278190080L),
                        TextUnitKt.c(17),
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24966,
                        0,
                        262122,
                    )
                } else {
                    composer.E()
                }
            }
            23 -> return Unit.apply {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, changed and 3 != 2)) {
                    // This does the same as kind 21.
                    ImageKt.a(
                        PainterResources_androidKt.a(R.mipmap.tool_back, 0, composer),
                        null,
                        null,
                        null,
                        0.0f,
                        composer,
                        56,
                        124,
                    )
                } else {
                    composer.E()
                }
            }
            24 -> return Unit.apply {
                val composer = p1 as Composer
                // Unlike kinds 14 to 23, kinds 24 and 25 run their content on every call and never
                // read p2.
                PharmacistComponentsKt.PharmacistTextField(RecomposeScopeImplKt.a(1), composer)
            }
            25 -> return Unit.apply {
                val composer = p1 as Composer
                PharmacistScreensKt.PharmacistSigninScreen(RecomposeScopeImplKt.a(1), composer)
            }
            26 -> return Unit.apply {
                // p2 must be a String. This uses the app's own toast helper, not the utilcode one
                // used by kind 13.
                com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(p2 as String, false)
            }
            // Joins elements with ", ". An empty accumulator yields the element alone, so "" then
            // A then B gives "A, B".
            27 -> return (p1 as String).let { acc ->
                (p2 as CoroutineContext.Element).let { element ->
                    if (acc.isEmpty()) element.toString() else "$acc, $element"
                }
            }
            // Adds the element to the context, keeping any interceptor outermost.
            28 -> return (p1 as CoroutineContext).let { left ->
                (p2 as CoroutineContext.Element).let { element ->
                    val removed = left.minusKey(element.key)
                    // minusKey has already dropped any element with the same key, so a repeated
                    // key replaces the old element instead of adding a second one.
                    if (removed === EmptyCoroutineContext) element else {
                        // If element is itself an interceptor, its key was just removed, so this
                        // lookup finds none.
                        val interceptor = removed[ContinuationInterceptor.Key]
                        if (interceptor == null) CombinedContext(element, removed) else {
                            val rest = removed.minusKey(ContinuationInterceptor.Key)
                            // When the interceptor was the only other element, the result holds
                            // just the interceptor and the new element.
                            if (rest === EmptyCoroutineContext) {
                                CombinedContext(interceptor, element)
                            } else {
                                CombinedContext(interceptor, CombinedContext(element, rest))
                            }
                        }
                    }
                }
            }
            else -> return (p1 as Boolean).let { value ->
                        (p2 as CoroutineContext.Element).let { element ->
                            if (!value && element !is CopyableThreadContextElement) value else true
                        }
                    }
        }
    }
}
