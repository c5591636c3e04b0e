/*
 * Packs many unrelated zero-argument callbacks into one Function0 type, where an integer kind
 * picks the branch to run and a single untyped payload carries the object that branch works on.
 * Each branch first casts the payload to the type it expects and then reads, builds or updates
 * something from it, returning a value or Unit. Instances hold no state beyond the two constructor
 * values, so the same instance gives the same branch on each call. A kind not matched by any
 * numbered branch falls through to the HTTP/2 branch at the end.
 */
package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDeepLink
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.window.SafeWindowExtensionsProvider
import androidx.window.core.Version
import androidx.window.reflection.ReflectionUtils

import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerAndCalleeAcceptedView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerWaitingView
import com.cyrorio.pharmacy.module.im.ui.ConversationActivity
import com.cyrorio.pharmacy.module.main.MineFragment
import com.cyrorio.pharmacy.module.main.dialog.WestMedicineCartBottomDialog

import java.io.IOException
import java.lang.reflect.Modifier
import java.math.BigInteger

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.reflect.KType

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

import lambdas.DispatchingFunction1

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

/**
 * The caller must pair each kind with a payload of the matching type; a mismatch throws
 * ClassCastException at the cast inside the chosen branch, and only then, since nothing is checked
 * at construction.
 */
class DispatchingFunction0(val kind: Int, val payload: Any?) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
    override fun invoke(): Any? {
        // Kinds 0 through 26 have their own branches; any other value, including negatives,
        // reaches the else branch.
        return when (kind) {
            0 -> CaptchaDialogFragment.provideValue(payload as CaptchaDialogFragment)
            1 -> SuspendAnimationKt.i((payload as CoroutineScope).coroutineContext)
            2 -> {
                val state = payload as SeekableTransitionState<*>
                val transition = state.e
                // With no transition present the field is reset to 0; otherwise the transition's
                // numeric value is widened to Long.
                state.f = if (transition != null) (transition.l.value as Number).toLong() else 0L
                Unit
            }
            3 -> payload as Rect
            4 -> {
                // A null value is not returned but handed with a message to InlineClassHelperKt.d.
                val value = (payload as MutableState<*>).value as LayoutCoordinates?
                value ?: InlineClassHelperKt.d("Required value was null.")
            }
            5 -> {
                val impl = payload as TextFieldMagnifierNodeImpl28
                if (!impl.t) {
                    // always fails: null check on r followed by a null throw
                    impl.r.javaClass
                    throw NullPointerException()
                }
                TextFieldMagnifierKt.a(
                    impl.q, impl.r, impl.s,
                    ((impl.u as SnapshotMutableStateImpl<*>).value as IntSize).a
                )
                // packed (NaN, NaN): unspecified offset
                Offset(9205357640488583168L)
            }
            6 -> {
                DrawModifierNodeKt.a(payload as AndroidRippleNode)
                Unit
            }
            7 -> {
                val producer = payload as FloatProducer
                PullToRefreshKt.a
                // Clamps to two levels: a produced value of 1.0 or more gives 1.0, anything lower,
                // such as 0.5, gives 0.3.
                if (producer.invoke() >= 1.0f) 1.0f else 0.3f
            }
            8 -> payload as TextForegroundStyle
            9 -> SavedStateHandleSupport.c(payload as ViewModelStoreOwner)
            10 -> NavHostFragment.h(payload as NavHostFragment)
            11 -> {
                val uriPattern = payload as String
                val builder = NavDeepLink.Builder()
                builder.a = uriPattern
                // Only the URI pattern is set from the payload; the builder's other two fields
                // keep whatever values the builder starts with.
                NavDeepLink(builder.a, builder.b, builder.c)
            }
            12 -> {
                val owner = payload as SavedStateRegistryOwner
                // Registers a Recreator built from the same owner as an entry with that owner's
                // lifecycle.
                owner.lifecycle.a(Recreator(owner))
                Unit
            }
            13 -> {
                val loader = (payload as SafeWindowExtensionsProvider).a
                // Both classes are loaded by name through the provider's class loader, so a
                // missing class or method throws here instead of giving false.
                val providerClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val getWindowExtensionsMethod = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions")
                // The result is true only when ReflectionUtils.a accepts the method against the
                // extensions class and the method is also public.
                ReflectionUtils.a(extensionsClass, getWindowExtensionsMethod) &&
                    Modifier.isPublic(getWindowExtensionsMethod.modifiers)
            }
            14 -> {
                val version = payload as Version
                // Packs the three components into one number, each 32 bits above the next: for
                // components 1, 2 and 3 the result is (1 shl 64) or (2 shl 32) or 3, so versions
                // compare in component order.
                BigInteger.valueOf(version.a.toLong()).shiftLeft(32).or(BigInteger.valueOf(version.b.toLong()))
                    .shiftLeft(32).or(BigInteger.valueOf(version.c.toLong()))
            }
            15 -> VideoCallerAndCalleeAcceptedView.r(payload as VideoCallerAndCalleeAcceptedView)
            16 -> VideoCallerWaitingView.e(payload as VideoCallerWaitingView)
            17 -> MineFragment.provideValue(payload as MineFragment)
            18 -> WestMedicineCartBottomDialog.provideValue(payload as WestMedicineCartBottomDialog)
            19 -> {
                ConversationActivity.runDeferredAction(payload as ConversationActivity)
                Unit
            }
            20 -> {
                val span = payload as ShaderBrushSpan
                ShaderBrushSpan.e
                val sizeState = span.c
                // a shader is only created for a specified, non-empty size
                if (((sizeState as SnapshotMutableStateImpl<*>).value as Size).a != 9205357640488583168L &&
                    !Size.e((sizeState.value as Size).a)
                ) {
                    // The size value that passed the checks is handed to span.a.b, and that call's
                    // result is returned; otherwise the branch returns null.
                    span.a.b((sizeState.value as Size).a)
                } else {
                    null
                }
            }
            // Returns a fresh iterator over the payload array, so each call starts from the first
            // element.
            21 -> (payload as Array<*>).iterator()
            22 -> payload
            23 -> {
                val serializer = payload as PolymorphicSerializer<*>
                // The polymorphic descriptor is built with no type-parameter descriptors; its
                // elements come from the builder lambda, DispatchingFunction1 with kind 6 and the
                // serializer as payload.
                val descriptors = arrayOf<SerialDescriptor>()
                val builder = DispatchingFunction1(6, serializer)
                // The descriptor named "kotlinx.serialization.Polymorphic" with OPEN kind is
                // passed together with serializer.a to ContextAwareKt.b, whose result is returned.
                ContextAwareKt.b(
                    SerialDescriptorsKt.d(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN, descriptors, builder
                    ),
                    serializer.a
                )
            }
            // Reads only the first element of the list as a KType, so an empty list throws
            // IndexOutOfBoundsException.
            24 -> ((payload as ArrayList<*>)[0] as KType).c()
            25 -> {
                val impl = payload as SerialDescriptorImpl
                PluginGeneratedSerialDescriptorKt.a(impl, impl.j)
            }
            26 -> {
                val function = payload as Function0<*>
                // Only SSLPeerUnverifiedException is turned into an empty list; any other
                // exception from the wrapped function propagates to the caller.
                try {
                    function.invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            else -> {
                val connection = payload as Http2Connection
                Http2Connection.A
                try {
                    // An IOException from this write is not rethrown; PROTOCOL_ERROR is passed as
                    // both codes, with the exception, to connection.a, and the branch still
                    // returns Unit.
                    connection.x.k(2, 0, false)
                } catch (e: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    connection.a(code, code, e)
                }
                Unit
            }
        }
    }
}
