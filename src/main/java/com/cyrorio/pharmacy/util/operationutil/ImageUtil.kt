/*
 * Decodes Base64 text into a Bitmap and keeps results in a lazily built LruCache keyed by the
 * encoded string itself. The cache is sized to one eighth of the heap limit in kilobytes. A
 * repeated call with the same string returns the cached Bitmap without decoding again. Any decode
 * error is printed and yields null.
 */
package com.cyrorio.pharmacy.util.operationutil

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.LruCache
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

object ImageUtil {
    private var memoryCache: LruCache<String, Bitmap>? = null
    private var cacheSize = 0
    fun base64ToBitmap(encodedImage: String): Bitmap? {
        var bitmap: Bitmap? = null
        var input: InputStream? = null

        // Example: a 256 MB heap limit is 262144 KB, so the cache holds about 32768 KB of bitmaps.
        if (cacheSize==0){
            //LruCache通过构造函数传入缓存值，以KB为单位。
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
            //使用最大可用内存值的1/8作为缓存的大小。
            cacheSize = maxMemory / 8
        }
        if (memoryCache==null){
            memoryCache =  object :LruCache<String, Bitmap>(cacheSize){
                //重写sizeOf方法，计算出要缓存的每张图片的大小
                override fun sizeOf(key: String?, value: Bitmap?): Int {
                    // Sizes are in KB to match the capacity unit; a 1000×1000 ARGB_8888 bitmap
                    // counts as 3906.
                    return value!!.byteCount/1024
                }
            }
        }
        try {
            bitmap = memoryCache?.get(encodedImage)
            if (bitmap == null){
                val decodedBytes: ByteArray = Base64.decode(encodedImage, Base64.DEFAULT)
                val options = BitmapFactory.Options()
                //解码时使用 5MB 的临时缓冲区
                options.inTempStorage =  ByteArray(5 * 1024 * 1024);

                //创建一个字节数组输入流,参数为上面解码的字节数组
                input = ByteArrayInputStream(decodedBytes)
                val reference = SoftReference<Bitmap>(
                    BitmapFactory.decodeStream(
                        input,
                        null,
                        options
                    )
                )
                bitmap = reference.get()
                reference.clear()
                // If decoding yields null, LruCache.put throws on the null value, the catch prints
                // it and the method returns null.
                memoryCache?.put(encodedImage,bitmap);
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            try {
                if (input != null) {
                    input.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            System.gc();
        }
        return bitmap
    }
}
