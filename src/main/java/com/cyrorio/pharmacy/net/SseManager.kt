/*
 * Holds the shared Gson, the current EventSource and an EventSource factory on the base client of
 * a new RetrofitUtils instance, built when the object initialises.
 */
package com.cyrorio.pharmacy.net

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources

// SSE 连接所用的客户端与 EventSource 工厂
object SseManager {
    val gson = Gson()
    var currentSource: EventSource? = null
    val clientLazy: Lazy<OkHttpClient> =
        lazy {
            RetrofitUtils().baseClient.value
        }

    val eventSourceFactory: EventSource.Factory = EventSources.createFactory(clientLazy.value)
}
