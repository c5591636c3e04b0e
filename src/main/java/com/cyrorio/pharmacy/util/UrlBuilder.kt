package com.cyrorio.pharmacy.util

/** 拼 H5 链接时用到的参数处理 */
object UrlBuilder {

    /** 去掉登录令牌前面的 "Bearer " 前缀；为空时返回 null */
    fun extractBearerToken(token: String?): String? {
        if (token.isNullOrBlank()) return null
        val trimmed = token.trim()
        return if (trimmed.startsWith("Bearer ", ignoreCase = true)) trimmed.substring(7).trim() else trimmed
    }
}
