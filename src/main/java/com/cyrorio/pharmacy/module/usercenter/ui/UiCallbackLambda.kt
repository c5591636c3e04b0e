/*
 * Wraps a typed one-argument callback as a Function1<Any?, Unit>, and kind decides how the untyped
 * argument is cast before it is passed on.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.net.Uri

/**
 * 单参数回调转发：kind=0~2 转发日期字符串，其他转发非空 Uri。
 */
class UiCallbackLambda<T : Any?>(
    val kind: Int,
    val callback: (T) -> Unit,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> run {
                // Kinds 0, 1 and 2 behave alike, and an argument that is not a String makes this
                // cast throw.
                val date = p1 as String
                callback(date as T)
            }
            1 -> run {
                val date = p1 as String
                callback(date as T)
            }
            2 -> run {
                val date = p1 as String
                callback(date as T)
            }
            else -> run {
                // A null Uri is dropped, so the callback only ever receives a non-null value.
                val uri = p1 as Uri?
                if (uri != null) {
                    callback(uri as T)
                }
            }
        }
    }
}
