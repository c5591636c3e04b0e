package com.cyrorio.pharmacy.signature.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/** 签名图片处理 */
object BitmapUtil {

    /** 签名上传前的最大宽度（像素） */
    private const val MAX_WIDTH = 800

    /** 透明底的签名铺上白底（JPEG 不带透明通道，否则底色会变黑） */
    fun convert(source: Bitmap?): Bitmap? {
        if (source == null) return null
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(source, 0f, 0f, null)
        return result
    }

    /** 白底后按比例缩到不超过 [MAX_WIDTH] 宽 */
    fun scaleBitmap(source: Bitmap?): Bitmap? {
        val white = convert(source) ?: return null
        if (white.width <= MAX_WIDTH) return white
        val height = (white.height.toLong() * MAX_WIDTH / white.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(white, MAX_WIDTH, height, true)
    }
}
