/*
 * On a long press, renders the view with id clQr into a bitmap of the same size and asks whether
 * to save it. The save button hands that bitmap to UserCenterClickListener with action 2.
 * Returning true consumes the long press.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.cyrorio.pharmacy.R

class QrCodeLongClickHandler(val view: View, val activity: FragmentActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val bitmap = view.findViewById<View?>(R.id.clQr)?.let { view ->
            try {
                // createBitmap throws for a zero width or height, as before layout; the catch logs
                // this and yields null.
                val bitmap =
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The background, or white when there is none, is painted first so the image is
                // not left transparent behind the content.
                view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
                view.draw(canvas)
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        bitmap!!
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("是否保存二维码到相册？")
        builder.setPositiveButton(
            "保存",
            UserCenterClickListener(
                activity,
                bitmap,
                2
            )
        )
        builder.setNegativeButton("取消", null)
        builder.create()
            .show()
    
        return true
    }
}
