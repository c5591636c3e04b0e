/*
 * Holds the state of one SSE session and opens it: connect reads connectionId and expirationTime,
 * cancels any current EventSource, POSTs them as JSON and registers the shared SseListener, which
 * publishes into messageFlow. Callers collect messages; active decides whether the listener
 * reconnects after a failure.
 */
package com.cyrorio.pharmacy.net

import com.google.gson.Gson
import com.cyrorio.pharmacy.bean.SseConnectRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.atomic.AtomicBoolean

object SseRepository :SseEventCallback{
    val gson = Gson()

    // ── 状态 ──────────────────────────────────────────────
    var connectionId: Long? = null
    // 问诊过期时间（开始 SSE 时记录）
    var expirationTime: Long = 0L
    val active = AtomicBoolean(false)

    private val listener = SseListener()

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    /**
     * No replay or buffer: collectors only see messages emitted after they subscribe, and with
     * none subscribed an emit is dropped.
     */
    val messageFlow = MutableSharedFlow<SseMessage>()

    // 对外暴露的消息流
    val messages: SharedFlow<SseMessage> = messageFlow

    /**
     * 建立 SSE 连接
     */
    fun connect() {
        // Without a connectionId nothing happens, and any existing stream stays open.
        val connectionId = connectionId ?: return
        val expirationTime = expirationTime
        val listener = listener


        // Cancel previous if any
        SseManager.currentSource?.let {
            it.cancel()
        }
        SseManager.currentSource = null

        // The expiration time travels in the JSON body together with the consultation id.
        val body = SseConnectRequest(
            consultationId = connectionId,
            timeout = expirationTime
        )
        val jsonBody = SseManager.gson.toJson(body)
        val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
            .url("https://api.pharmacy.example/pharmacy-api/app/sse/connect")
            .method("POST", requestBody)
            .build()

        // Creating the EventSource starts the request; results arrive through the listener
        // callbacks.
        val realSource = SseManager.eventSourceFactory.newEventSource(request, listener)

        SseManager.currentSource = realSource

    }


}
