package com.cyrorio.pharmacy.util

/** Parameters for building H5 links. */
object UrlBuilder {

    /** The login token without its "Bearer " prefix; null when empty. */
    fun extractBearerToken(token: String?): String? {
        if (token.isNullOrBlank()) return null
        val trimmed = token.trim()
        return if (trimmed.startsWith("Bearer ", ignoreCase = true)) trimmed.substring(7).trim() else trimmed
    }
}
