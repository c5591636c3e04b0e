// Stand-in for Tencent TUICore's toast helper: shows a short or long toast from the application context.
package com.tencent.qcloud.tuicore.util

import android.widget.Toast
import com.tencent.qcloud.tuicore.ServiceInitializer

object ToastUtil {
    @JvmStatic
    fun toastShortMessage(message: String?) = show(message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun toastLongMessage(message: String?) = show(message, Toast.LENGTH_LONG)

    private fun show(message: String?, duration: Int) {
        val context = ServiceInitializer.getAppContext() ?: return
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, duration).show()
    }
}
