// Stand-in for Tencent TIMCommon's image loading: loads an avatar with Glide, the given default standing in
// while it loads and where it fails.
package com.tencent.qcloud.tuikit.timcommon.component.impl

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideEngine {
    @JvmStatic
    fun loadUserIcon(imageView: ImageView, uri: Any?, defaultResId: Int) {
        Glide.with(imageView).load(uri).placeholder(defaultResId).error(defaultResId).fallback(defaultResId).into(imageView)
    }
}
