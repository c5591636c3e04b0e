package com.cyrorio.pharmacy.signature.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/** Signature image processing. */
object BitmapUtil {

    /** The widest a signature is uploaded (pixels). */
    private const val MAX_WIDTH = 800

    /** Lays a transparent signature on white (JPEG has no alpha, so it would turn black). */
    fun convert(source: Bitmap?): Bitmap? {
        if (source == null) return null
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(source, 0f, 0f, null)
        return result
    }

    /** On white, scaled down to at most [MAX_WIDTH] wide. */
    fun scaleBitmap(source: Bitmap?): Bitmap? {
        val white = convert(source) ?: return null
        if (white.width <= MAX_WIDTH) return white
        val height = (white.height.toLong() * MAX_WIDTH / white.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(white, MAX_WIDTH, height, true)
    }
}
