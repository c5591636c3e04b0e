/*
 * Loads any source Glide accepts into an ImageView. It uses the given context, or the view's own
 * context when that is null.
 */
package com.cyrorio.pharmacy.util.operationutil

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Image loading: a network address, a file or a Bitmap.
 */
object ImageLoader {
    @JvmStatic
    fun load(context: Context?, imageView: ImageView, url: Any?, cornerRadius: Int = 0) {
        val request = Glide.with(context ?: imageView.context).load(url)
        // The radius is given in dp and converted to pixels. Zero or a negative radius skips the
        // rounding transform.
        if (cornerRadius > 0) request.transform(RoundedCorners(ScreenUtils.dp2px(cornerRadius))).into(imageView)
        else request.into(imageView)
    }
}
