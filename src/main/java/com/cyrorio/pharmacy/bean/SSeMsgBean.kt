/*
 * Carries one pushed message tied to a consultation and a doctor account.
 */
package com.cyrorio.pharmacy.bean

import android.util.Base64

data class SSeMsgBean(
    val type: Int,
    val msg: String,
    val consultationId: Long,
    val doctorImAccount: String
) {
    fun getMsgStr(): String {
        // Type 1 Base64-decodes msg, type 2 returns it unchanged, and any other type gives an
        // empty string.
        return when(type) {
            1 -> String(Base64.decode(msg, Base64.DEFAULT))
            2 -> msg
            else -> ""
        }
    }
}
