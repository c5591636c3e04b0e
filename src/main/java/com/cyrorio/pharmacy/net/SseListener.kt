/*
 * Receives OkHttp server-sent event callbacks and turns each into an SseMessage emitted on
 * SseRepository.messageFlow, parsing event data as JSON into SSeMsgBean. Each emit runs in its own
 * coroutine on SseRepository.scope, so the callback thread is not blocked, though messages from
 * consecutive callbacks are not ordered relative to each other. On failure it reports an Error
 * and, while SseRepository.active is true, reconnects after three seconds.
 */
package com.cyrorio.pharmacy.net

import android.util.Log
import com.cyrorio.pharmacy.bean.SSeMsgBean
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class SseListener() : EventSourceListener() {


    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
        DevLog.log("SSE", "Connection Opened")
        Log.i("SseRepository", "Connection Opened")
        SseRepository.scope.launch {
            SseRepository.messageFlow.emit(SseMessage.ConnectionOpened)
        }

    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        DevLog.log("SSE", "New Event: type=$type, data=$data")
        Log.i("SseRepository", "Received message: $data")
        SseRepository.scope.launch {
            // Empty event data produces no message at all.
            if (data.isEmpty()) return@launch
            try {
                val message = SseRepository.gson.fromJson(data, SSeMsgBean::class.java)
                // Emit to flow
                SseRepository.messageFlow.emit(SseMessage.Data(message))
            } catch (e: Exception) {
                // Malformed JSON reaches collectors as an Error instead of ending the stream.
                SseRepository.messageFlow.emit(SseMessage.Error("Parse error: ${e.message}"))
            }
        }
    }

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)

        DevLog.log("SSE", "Connection Closed")

        Log.i("SseRepository", "Connection Closed")

        SseRepository.scope.launch {
            SseRepository.messageFlow.emit(SseMessage.ConnectionClosed)
        }

    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {

        DevLog.log("SSE", "Connection Failure: ${t?.message}")
        t?.printStackTrace()
        // A null throwable yields the text Unknown SSE error; Unknown failure only covers a
        // non-null throwable whose message is null.
        val error = t ?: Throwable("Unknown SSE error")
        Log.e("SseRepository", "Connection Failure: ${error.message}")
        SseRepository.scope.launch {
            SseRepository.messageFlow.emit(SseMessage.Error(error.message ?: "Unknown failure"))
        }
        
        // 仍处于活动状态时，延迟 3 秒后重连
        if (SseRepository.active.get()) {
             SseRepository.scope.launch {
                 Log.w("SseRepository", "Connection failed, retrying in 3 seconds...")
                 delay(3000)
                 // Checked again after the delay so that clearing active during the wait stops the
                 // reconnect.
                 if (SseRepository.active.get()) {
                     SseRepository.connect()
                 }
             }
        }
    }
}
