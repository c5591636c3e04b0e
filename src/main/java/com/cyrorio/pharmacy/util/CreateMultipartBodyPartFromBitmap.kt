/*
 * Compresses a bitmap in memory and wraps the bytes as a multipart file part, using the file name
 * as both the form field name and the file name. A name ending in .png, in any case, gives PNG and
 * image/png, so "a.PNG" becomes PNG, while any other name such as "a.webp" becomes JPEG and
 * image/jpeg.
 */
package com.cyrorio.pharmacy.util

import android.graphics.Bitmap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

fun createMultipartBodyPartFromBitmap(bitmap: Bitmap, fileName: String): MultipartBody.Part {
    // 将 Bitmap 转换为字节数组
    val byteArrayOutputStream = ByteArrayOutputStream()
    // 根据文件名后缀确定压缩格式和媒体类型
    val format = if (fileName.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    // Quality 80 affects only JPEG output, because PNG compression is lossless and ignores the
    // quality value.
    bitmap.compress(format, 80, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()

    // 创建 RequestBody
    val mediaType = (if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg").toMediaType()
    val requestBody = byteArray.toRequestBody(mediaType, offset = 0, byteCount = byteArray.size)

    // 创建并返回 MultipartBody.Part
    return MultipartBody.Part.createFormData(fileName, fileName, requestBody)
}
