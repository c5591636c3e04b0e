/*
 * Holds a follow-up QR code link and a phone number, both empty by default.
 */
package com.cyrorio.pharmacy.bean

data class VisiteQRCodeInfo(
    // 回访二维码链接
    val qrcode: String = "",
    // 用户手机号
    val mobile: String = "",
)
