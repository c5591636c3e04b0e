/*
 * Forwards to android.util.Log at info, debug and error level; a null message is logged as the
 * text "null".
 */
package com.cyrorio.pharmacy.util.log

import android.util.Log

/**
 * Development log.
 */
object DevLog {
    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
