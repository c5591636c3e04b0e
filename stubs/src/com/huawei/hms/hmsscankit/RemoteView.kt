// Stand-in for Huawei ScanKit (Huawei repository only): the camera scan view. There is no camera
// here; the running program hands the code that was scanned to supplyScanResult.
package com.huawei.hms.hmsscankit

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.widget.FrameLayout
import com.huawei.hms.ml.scan.HmsScan

class RemoteView private constructor(context: Context, val boundingBox: Rect?, val format: Int) : FrameLayout(context) {
    private var callback: OnResultCallback? = null
    private var started = false

    fun setOnResultCallback(callback: OnResultCallback) {
        this.callback = callback
    }

    /** The scanned content, delivered only while the scan view is shown. */
    fun supplyScanResult(value: String) {
        if (started) callback?.onResult(arrayOf(HmsScan(value)))
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {
        started = true
    }

    fun onResume() {}

    fun onPause() {}

    fun onStop() {
        started = false
    }

    fun onDestroy() {
        callback = null
    }

    class Builder {
        private var context: Context? = null
        private var rect: Rect? = null
        private var format = HmsScan.ALL_SCAN_TYPE

        fun setContext(context: Context): Builder = apply { this.context = context }

        fun setBoundingBox(rect: Rect): Builder = apply { this.rect = rect }

        fun setFormat(format: Int): Builder = apply { this.format = format }

        fun build(): RemoteView = RemoteView(context!!, rect, format)
    }
}
