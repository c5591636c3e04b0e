/*
 * Glide cache key type whose equals counts any two PostImageRequest instances as equal, and whose
 * toString always returns the same fixed text.
 */
package com.cyrorio.pharmacy.net

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Glide 缓存 Key
 */
class PostImageRequest : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostImageRequest) return false
        return true
    }

    override fun toString(): String {
        return "PostImageRequest(url=null, bodyJsonString=null)"
    }
}
