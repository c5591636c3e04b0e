package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog

/**
 * Long press on the prescription page: when an image is under the finger, asks whether to save it
 * to the gallery (UserCenterClickListener mode 1). Other long presses are left to the WebView.
 */
class ImageLongClickListener(private val activity: PrescriptionDetailActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val result = (v as? WebView)?.hitTestResult ?: return false
        val type = result.type
        val url = result.extra
        if ((type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) || url.isNullOrEmpty()) {
            return false
        }
        AlertDialog.Builder(activity)
            .setMessage("是否保存图片到相册？")
            .setPositiveButton("保存", UserCenterClickListener(activity, url, 1))
            .setNegativeButton("取消", null)
            .create()
            .show()
        return true
    }
}
