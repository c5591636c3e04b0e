/*
 * Pairs an IM user ID with its user signature, neither of which is nullable.
 */
package com.cyrorio.pharmacy.bean.home

import androidx.annotation.Keep

@Keep
data class IMLoginInfoVo(
    val imUserSig: String = "",
    val imUserId: String = ""
)
