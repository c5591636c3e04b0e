// Stand-in for Tencent TUIChat's logger: writes to the Android log.
package com.tencent.qcloud.tuikit.tuichat.util

import android.util.Log

object TUIChatLog {
    @JvmStatic fun d(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun i(tag: String, msg: String) { Log.i(tag, msg) }
    @JvmStatic fun w(tag: String, msg: String) { Log.w(tag, msg) }
    @JvmStatic fun e(tag: String, msg: String) { Log.e(tag, msg) }
}
