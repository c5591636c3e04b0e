/*
 * Pairs a consultation id with a timeout value for a connection request.
 */
package com.cyrorio.pharmacy.bean

data class SseConnectRequest(
    // 问诊Id
    val consultationId: Long,
    // 过期时间
    val timeout: Long
)
