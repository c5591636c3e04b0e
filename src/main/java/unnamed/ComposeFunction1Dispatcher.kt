// Reaches internal Compose classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.util.operationutil.ResourceUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

/**
 * Each kind casts p1 to the type it needs. A kind with no branch of its own returns Unit without
 * reading p1. (Kind 3, a seekable-transition update over Compose animation internals, is left
 * out.)
 */
class ComposeFunction1Dispatcher(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 behave the same: each shows the network-error string as a toast and
            // ignores p1; AddDrugResponseCallback passes kind 1 as its error handler.
            0 -> return Unit.apply {
                ToastUtils.show(ResourceUtils.getString(R.string.tool_state_net_error_msg), false)
            }
            1 -> return Unit.apply {
                ToastUtils.show(ResourceUtils.getString(R.string.tool_state_net_error_msg), false)
            }
            2 -> return Unit.apply {
                // Do Nothing
            }
            // Treats p1 as a no-argument function, calls it, and drops its result so the caller
            // always gets Unit.
            4 -> return Unit.apply {
                (p1 as Function0<*>).invoke()
            }
            // Kinds 5 to 9 convert between scalars and one-dimensional animation vectors; kind 5
            // wraps a Float unchanged.
            5 -> return (p1 as Float).let { AnimationVector1D(it) }
            6 -> return (p1 as Int).toFloat().let { AnimationVector1D(it) }
            // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2; every Int from
            // kind 6 up to 16,777,216 in magnitude comes back exactly.
            7 -> return (p1 as AnimationVector1D).value.toInt()
            8 -> return (p1 as Dp).let { AnimationVector1D(it.value) }
            9 -> return (p1 as AnimationVector1D).value.let { Dp(it) }
            // Packed values hold the first coordinate in the high 32 bits and the second in the low 32 bits.
            10 -> return (p1 as DpOffset).packedValue.let { packed ->
                AnimationVector2D(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt()),
                )
            }
            // Inverse of kind 10: raw bits keep every float exact, and the mask on the low half
            // stops sign extension; -1f has raw bits 0xBF800000, which toLong widens to
            // 0xFFFFFFFFBF800000, and the mask cuts it back to 0xBF800000 so the high half
            // survives.
            11 -> return (p1 as AnimationVector2D).let { vector ->
                DpOffset((vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL))
            }
            // Kinds 12 to 15 repeat the same bit packing for Size and Offset.
            12 -> return (p1 as Size).packedValue.let { packed ->
                AnimationVector2D(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt()),
                )
            }
            13 -> return (p1 as AnimationVector2D).let { vector ->
                Size((vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL))
            }
            14 -> return (p1 as Offset).packedValue.let { packed ->
                AnimationVector2D(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt()),
                )
            }
            15 -> return (p1 as AnimationVector2D).let { vector ->
                Offset((vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL))
            }
            // IntOffset halves are integers, so they are read as signed Ints and converted
            // numerically, not by bits; a low half of 0xFFFFFFFC gives -4f.
            16 -> return (p1 as IntOffset).packedValue.let { packed ->
                AnimationVector2D(
                    (packed shr 32).toInt().toFloat(),
                    (packed and 0xffffffffL).toInt().toFloat(),
                )
            }
            // Math.round rounds halves up, so 1.5 gives 2 and -1.5 gives -1; the mask again keeps
            // a negative y from filling the high 32 bits.
            17 -> return (p1 as AnimationVector2D).let { vector ->
                IntOffset((Math.round(vector.v1).toLong() shl 32) or (Math.round(vector.v2).toLong() and 0xffffffffL))
            }
            18 -> return (p1 as IntSize).packedValue.let { packed ->
                AnimationVector2D(
                    (packed shr 32).toInt().toFloat(),
                    (packed and 0xffffffffL).toInt().toFloat(),
                )
            }
            // Negative sizes are clamped to zero.
            19 -> return (p1 as AnimationVector2D).let { vector ->
                val width = Math.round(vector.v1).let { if (it < 0) 0 else it }
                // Written with the test reversed but clamps the same way: (-0.4, -2.6) rounds to
                // (0, -3) and becomes a size of 0 by 0.
                val height = Math.round(vector.v2).let { if (it >= 0) it else 0 }
                IntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }
            // Kinds 20 and 21 keep the field order left, top, right, bottom, so a round trip
            // restores every field.
            20 -> return (p1 as Rect).let {
                AnimationVector4D(it.left, it.top, it.right, it.bottom)
            }
            21 -> return (p1 as AnimationVector4D).let {
                Rect(it.v1, it.v2, it.v3, it.v4)
            }
            // Returns the bare float of the vector rather than wrapping it as Dp like kind 9.
            22 -> return (p1 as AnimationVector1D).value
            // Answers true whatever p1 is.
            23 -> return true
            // Draws the scope's own content and nothing else.
            24 -> return Unit.apply {
                (p1 as ContentDrawScope).drawContent()
            }
            // Kinds 25 to 28 always throw NullPointerException and never return a value, including
            // the three written as Unit blocks.
            25 -> throw NullPointerException()
            26 -> return Unit.apply {
                throw NullPointerException()
            }
            27 -> return Unit.apply {
                throw NullPointerException()
            }
            28 -> return Unit.apply {
                throw NullPointerException()
            }
            else -> return Unit
        }
    }
}
