/*
 * Turns a URL or data URI into bytes, decodes them, and writes them through MediaStore as a new
 * image: PNG when the bitmap has alpha, JPEG otherwise. On Android 10 and later the entry is
 * inserted as pending in a relative folder and released after writing. Every failure, including an
 * undecodable image, ends in the failure toast with the exception message.
 */
package com.cyrorio.pharmacy.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import java.net.URL

/**
 * Saves a web page's image (an http(s) address or data:image;base64 content) to the gallery's Pictures/PharmacyApp,
 * telling the result in a toast. Reading and writing run on a background thread.
 */
fun Context.saveImageToGallery(path: String) {
    // The worker captures only the application context, not the calling one.
    val appContext = applicationContext
    val mainHandler = Handler(Looper.getMainLooper())
    Thread {
        val message = try {
            val bytes = if (path.startsWith("data:")) {
                // Everything after the first comma is taken as the base64 payload; the media type
                // before it is not checked.
                Base64.decode(path.substringAfter(","), Base64.DEFAULT)
            } else {
                URL(path).openStream().use { it.readBytes() }
            }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IllegalArgumentException("无法识别的图片")
            val png = bitmap.hasAlpha()
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + (if (png) ".png" else ".jpg"))
                put(MediaStore.MediaColumns.MIME_TYPE, if (png) "image/png" else "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PharmacyApp")
                    // Pending hides the half-written file from other apps until it is cleared
                    // below.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }
            val resolver = appContext.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("无法创建相册文件")
            resolver.openOutputStream(uri)?.use {
                // Quality 100; PNG ignores it.
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            "图片已保存到相册"
        } catch (e: Exception) {
            "保存失败: " + e.message
        }
        // Toasts must be shown from the main thread, hence the post.
        mainHandler.post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
    }.start()
}
