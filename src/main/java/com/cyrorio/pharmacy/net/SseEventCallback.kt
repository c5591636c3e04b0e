package com.cyrorio.pharmacy.net

/**
 * 监听回调
 */
interface SseEventCallback {

}
