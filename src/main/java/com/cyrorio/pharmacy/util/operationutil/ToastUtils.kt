/*
 * Shows a toast on the application context, short or long, and drops null or empty messages.
 * showToast defaults to short.
 */
package com.cyrorio.pharmacy.util.operationutil

import android.widget.Toast

/**
 * Toasts.
 */
object ToastUtils {
    @JvmStatic
    fun show(msg: CharSequence?, isShort: Boolean) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(Utils.getApp(), msg, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showToast(msg: CharSequence?, isShort: Boolean = true) = show(msg, isShort)
}
