/*
 * Messages SseListener emits to collectors: parsed event data, error text, or connection open and
 * close.
 */
package com.cyrorio.pharmacy.net

import com.cyrorio.pharmacy.bean.SSeMsgBean

sealed class SseMessage {
    data class Data(val bean: SSeMsgBean) : SseMessage()
    data class Error(val message: String) : SseMessage()
    object ConnectionOpened : SseMessage()
    object ConnectionClosed : SseMessage()
}
