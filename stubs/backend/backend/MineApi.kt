// Part of the backend stand-in: the "mine" tab: the pharmacist's consultation counts, the pharmacy's share QR code,
// the user's invitation QR code and the pharmacies the user invited. QR codes are PNG images encoded here (ZXing).
package backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.Base64
import javax.imageio.ImageIO

class MineApi(private val b: PharmacyBackend) {

    fun install() {
        // Consultations the pharmacist handled (createTime "yyyy-MM-dd HH:mm:ss"): today, this month, in all.
        b.route("GET", "app/pharmacy/consultation/summary") { c, _ ->
            val userId = b.accounts.user(c)["userId"].asString
            val times = b.rows("consultations").filter { it["pharmacyUserId"].str() == userId }.map { it["createTime"].asString }
            val today = LocalDate.now().toString()
            mapOf(
                "todayCnt" to times.count { it.startsWith(today) },
                "monthCnt" to times.count { it.startsWith(today.take(7)) }, "totalCnt" to times.size
            )
        }
        // The share QR code of the pharmacy the request is made for.
        b.route("GET", "app/pharmacy/qrcode") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val p = b.rows("pharmacies").first { it["pharmacyId"].asLong == id }
            qrPng("pharmacyNo=${p["pharmacyNo"].str()}")
        }
        // The user's invitation code: a QR code of the invitation carrying the user's phone.
        b.route("GET", "app/pharmacy/invitation/code") { c, _ ->
            val mobile = b.accounts.user(c)["mobile"].asString
            mapOf("qrcode" to qrPng("inviterMobile=$mobile"), "mobile" to mobile)
        }
        // The pharmacies the user invited, newest registration first, a page at a time.
        b.route("GET", "app/pharmacy/invitation/list") { c, _ ->
            val userId = b.accounts.user(c)["userId"].asString
            val mine = b.rows("invitations").filter { it["inviterUserId"].str() == userId }.sortedByDescending { it["registerTime"].asString }
            Page.of(c, mine)
        }
    }

    /** [content] as a QR code: a PNG image in a data URI. */
    private fun qrPng(content: String): String {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
    }
}
