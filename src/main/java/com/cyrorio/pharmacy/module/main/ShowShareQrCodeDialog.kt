/*
 * Builds and shows a dialog holding the bound pharmacy name and a QR image decoded from a base64
 * string. The image string loses any prefix up to its first comma before decoding. An empty string
 * or a failed decode leaves the image view unset, and no long-press handler is attached. After
 * show(), the window is made transparent and full width, with wrap-content height and 30dp side
 * padding.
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
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.usercenter.ui.QrCodeLongClickHandler
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils

/**
 * The shop name is read once from the current bindPharmacy value. Later updates do not reach
 * an open dialog.
 */
fun showShareQrCodeDialog(fragment: MineFragment, base64Image: String) {
    val bindPharmacyInfo = fragment.viewModel.bindPharmacy.value
    val bindPharmacyName = bindPharmacyInfo?.pharmacyName
    // If the fragment has no activity, the function returns before any dialog is created.
    val activity = fragment.activity ?: return
    val name = bindPharmacyName ?: ""
    // 创建Dialog
    val dialog = Dialog(activity)
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_qr_code_share, null)
    dialog.setContentView(view)

    // 绑定控件
    val shopNameTextView: TextView = view.findViewById(R.id.tv_shop_name)
    val qrCodeImageView: ImageView = view.findViewById(R.id.iv_qr_code)

    // 设置店铺名称
    shopNameTextView.text = name

    // 解码 base64 图片并设置
    var bitmap: Bitmap? = null
    if (base64Image.isNotEmpty()) {
        // substringAfter returns the whole string when there is no comma, so both
        // "data:image/png;base64,XYZ" and a bare "XYZ" end up as "XYZ".
        val cleanBase64 = base64Image.trim().substringAfter(",")
        try {
            val bytes = Base64.decode(cleanBase64, Base64.DEFAULT)
            // decodeByteArray returns null rather than throwing when the bytes are not an image,
            // so bitmap can stay null here as well.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    if (bitmap != null) {
        qrCodeImageView.setImageBitmap(bitmap)
        qrCodeImageView.setOnLongClickListener(QrCodeLongClickHandler(view, activity))
    }

    // 设置Dialog背景透明
    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
    dialog.show()

    // 设置宽度等参数
    dialog.window?.apply {
        // Reassigning the edited attributes to the window is what makes it apply the new width and
        // height.
        val params = attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes = params
        decorView.setPadding(ScreenUtils.dp2px(30), 0, ScreenUtils.dp2px(30), 0)
    }
}
