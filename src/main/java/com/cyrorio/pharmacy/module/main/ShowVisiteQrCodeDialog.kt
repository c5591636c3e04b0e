/*
 * Builds and shows a dialog holding the mobile number and QR image from a VisiteQRCodeInfo, plus
 * two throttled buttons handed to ScreenActionHandler. A null info gives an empty number and no
 * image. The save button gets action 1 with the cl_content layout, and the book list gets action 2
 * with the activity; both also receive the dialog. The window is then sized like the share dialog:
 * transparent, full width, with 30dp side padding.
 */
package com.cyrorio.pharmacy.module.main

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.VisiteQRCodeInfo
import com.cyrorio.pharmacy.module.usercenter.ui.ScreenActionHandler
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

fun showVisiteQrCodeDialog(fragment: MineFragment, qrInfo: VisiteQRCodeInfo?) {
    // If the fragment has no activity, the function returns before any dialog is created.
    val context = fragment.activity ?: return
    val dialog = Dialog(context)
    val inflater = LayoutInflater.from(context)
    val dialogView = inflater.inflate(R.layout.dialog_invisite_qr_code_share, null)
    dialog.setContentView(dialogView)

    // 绑定控件
    val tvQrMobile = dialogView.findViewById<TextView>(R.id.tv_qr_mobile)
    val ivQrContent = dialogView.findViewById<ImageView>(R.id.iv_qr_content)
    val tvSaveQrCode = dialogView.findViewById<AppCompatTextView>(R.id.tv_save_qr_code)
    val mobile = dialogView.findViewById<ConstraintLayout>(R.id.cl_content)
    val bookList = dialogView.findViewById<AppCompatTextView>(R.id.tv_book_list)
    // 设置手机号
    tvQrMobile.text = qrInfo?.mobile ?: ""

    // 解码二维码 Base64
    val base64 = qrInfo?.qrcode
    var bitmap: Bitmap? = null
    if (!base64.isNullOrEmpty()) {
        // The regex removes one or more leading "data:image/<type>;base64," headers, so
        // "data:image/png;base64,XYZ" becomes "XYZ", and a string without a header passes through
        // unchanged.
        val cleanBase64 = base64.replaceFirst(Regex("^(data:image/[a-zA-Z]+;base64,)+"), "").trim()
        try {
            val bytes = Base64.decode(cleanBase64, Base64.DEFAULT)
            // When decodeByteArray returns null or an exception is caught, the QR image view is
            // left empty.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    if (bitmap != null) {
        ivQrContent.setImageBitmap(bitmap)
    }

    tvSaveQrCode.setThrottledClickListener(ScreenActionHandler(1, mobile, dialog))

    bookList.setThrottledClickListener(ScreenActionHandler(2, context, dialog))

    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
    dialog.show()

    dialog.window?.apply {
        val params = attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes = params
        decorView.setPadding(ScreenUtils.dp2px(30), 0, ScreenUtils.dp2px(30), 0)
    }
}
