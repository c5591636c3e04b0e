// Part of the backend stand-in: the account pages: password and phone changes, the pharmacist's consultation
// flags, feedback, and the CA certification steps with the uploaded signature.
package backend

import com.google.gson.JsonObject
import java.util.Base64

class SettingsApi(private val b: PharmacyBackend) {

    /** The user's CA record (all steps pending until one is first asked for). */
    private fun ca(c: Call): JsonObject {
        val user = b.accounts.user(c)
        val userId = user["userId"].asString
        return b.rows("caSigns").firstOrNull { it["userId"].str() == userId } ?: JsonObject().apply {
            addProperty("userId", userId)
            addProperty("name", user["name"].str())
            for (s in listOf("caVerifyStatus", "signStatus", "caAutoSignStatus", "caSignAuthStatus", "caTemporarySignStatus")) addProperty(s, 0)
            b.table("caSigns").add(this)
        }
    }

    /** A CA step: its page for the user, the step counted done once the page is handed out. */
    private fun caStep(status: String, page: String) { b.route("POST", "ca/$page") { c, _ ->
        val ca = ca(c)
        ca.addProperty(status, 1)
        b.webUrl("ca/$page?userId=${ca["userId"].asString}")
    } }

    fun install() {
        // The old password must match; the new one must be given twice alike.
        b.route("PUT", "app/pharmacy/modifyPwd") { c, _ ->
            val user = b.accounts.user(c)
            if (user["password"].str() != c.body["password"].str()) throw Refusal(500, "原密码错误")
            val password = c.body["newPassword"].str()
            if (password.isNullOrEmpty() || password != c.body["confirmPassword"].str()) throw Refusal(500, "两次输入的密码不一致")
            user.addProperty("password", password)
            "修改成功"
        }
        // The new phone must be free and carry the SMS code sent to it; it becomes the login name.
        b.route("POST", "app/detail/modifyMobile") { c, _ ->
            val user = b.accounts.user(c)
            val mobile = c.body["modifyMobile"].str()
            if (mobile.isNullOrEmpty() || b.accounts.account(mobile) != null) throw Refusal(500, "该手机号已被使用")
            b.accounts.useSmsCode(mobile, c.body["smsCode"].str())
            user.addProperty("mobile", mobile)
            "修改成功"
        }
        // Whether the pharmacist takes image / video consultations (1 yes, 0 no).
        b.route("POST", "app/detail/consultation/view") { c, _ ->
            val userId = b.accounts.user(c)["userId"].asString
            val flags = b.rows("serviceSettings").firstOrNull { it["userId"].str() == userId }
            mapOf(
                "imageConsultationFlag" to (flags?.get("imageConsultationFlag")?.asInt ?: 0),
                "videoConsultationFlag" to (flags?.get("videoConsultationFlag")?.asInt ?: 0)
            )
        }
        b.route("POST", "app/feedback/add") { c, _ ->
            val user = b.accounts.user(c)
            val contents = c.body["contents"].str()
            if (contents.isNullOrBlank() || contents.length > 400) throw Refusal(500, "请填写400字以内的反馈内容")
            if (c.body["mobile"].str().isNullOrBlank()) throw Refusal(500, "请填写联系电话")
            b.table("feedbacks").add(c.body.deepCopy().apply {
                addProperty("userId", user["userId"].asString)
                addProperty("createTime", now())
            })
            true
        }
        b.route("GET", "ca/detail") { c, _ -> ca(c) }
        caStep("caVerifyStatus", "authentication/done")
        caStep("caAutoSignStatus", "ext/sign/auto")
        caStep("caSignAuthStatus", "seal/authorization")
        caStep("caTemporarySignStatus", "parttime/agreement")
        // The drawn signature: kept as the user's seal image.
        b.route("POST", "ca/sign/seal/upload") { c, _ ->
            val image = c.filePart()
            ca(c).apply {
                addProperty("signImageBase64", Base64.getEncoder().encodeToString(image))
                addProperty("signStatus", 1)
            }
            true
        }
    }
}
