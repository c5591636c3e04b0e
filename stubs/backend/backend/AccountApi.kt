// Part of the backend stand-in: accounts, logins (password / SMS code), sessions, password reset, IM user sigs.
package backend

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AccountApi(private val b: PharmacyBackend) {
    /** token -> userId of each logged-in session */
    val sessions = ConcurrentHashMap<String, String>()

    /** mobile -> the SMS code last sent to it and until when it is valid */
    val smsCodes = ConcurrentHashMap<String, Pair<String, Long>>()

    fun account(mobile: String?): JsonObject? =
        b.rows("accounts").firstOrNull { it["mobile"].str() == mobile }

    /** The account of the session the call's token belongs to; an unknown token answers 401. */
    fun user(call: Call): JsonObject {
        val userId = call.token?.let { sessions[it] } ?: throw Refusal(401, "登录状态已过期，请重新登录")
        return b.rows("accounts").first { it["userId"].str() == userId }
    }

    /** The memberships of the call's user: one row per pharmacy it belongs to. */
    fun memberships(call: Call): List<JsonObject> {
        val userId = user(call)["userId"].asString
        return b.rows("memberships").filter { it["userId"].str() == userId }
    }

    /**
     * The pharmacy the call is made for (its pharmacyId parameter or header, else the one the user is bound to); it
     * must be one the user belongs to.
     */
    fun pharmacy(call: Call): Long {
        val mine = memberships(call)
        val id = (call.query["pharmacyId"] ?: call.pharmacyId)?.toLongOrNull()
            ?: mine.firstOrNull { it["latestLoginFlag"].asInt == 1 }?.get("pharmacyId")?.asLong
            ?: throw Refusal(500, "请先选择药房")
        if (mine.none { it["pharmacyId"].asLong == id }) throw Refusal(500, "您不是该药房的成员")
        return id
    }

    /** A sig the IM stand-in accepts for this user: "<userId>:<expiry millis>" in Base64, valid a day (or imSigLifetimeMs). */
    fun userSig(userId: String): String {
        val lifetime = b.store["imSigLifetimeMs"]?.asLong ?: 86_400_000L
        return Base64.getEncoder().encodeToString("$userId:${System.currentTimeMillis() + lifetime}".toByteArray())
    }

    /** Opens a session for the account, as a password or SMS login does. */
    fun login(account: JsonObject): Map<String, String> {
        val token = UUID.randomUUID().toString()
        val userId = account["userId"].asString
        sessions[token] = userId
        return mapOf("token" to token, "userId" to userId, "userSig" to userSig(userId))
    }

    /** Checks and uses up the SMS code sent to [mobile]. */
    fun useSmsCode(mobile: String?, code: String?) {
        val sent = smsCodes[mobile ?: ""]
        if (sent == null || sent.first != code || sent.second < System.currentTimeMillis()) throw Refusal(500, "验证码错误或已失效")
        smsCodes.remove(mobile)
    }

    fun install() {
        b.route("POST", "app/login") { c, _ ->
            val account = account(c.body["mobile"].str())
            if (account == null || account["password"].str() != c.body["password"].str()) throw Refusal(500, "账号或密码错误")
            login(account)
        }
        b.route("POST", "app/captchaSms") { c, _ ->
            val mobile = c.body["mobile"].str()
            if (c.body["ticket"].str().isNullOrEmpty() || c.body["randStr"].str().isNullOrEmpty()) throw Refusal(500, "图形验证未通过")
            // a logged-in user may have a code sent to a new number (to change to it)
            if (account(mobile) == null && c.token?.let { sessions[it] } == null) throw Refusal(500, "该手机号未注册")
            val code = (100000..999999).random().toString()
            smsCodes[mobile!!] = code to System.currentTimeMillis() + 5 * 60_000L
            b.log("SMS to $mobile: 验证码 $code，5分钟内有效")
            "发送成功"
        }
        b.route("POST", "app/smsLogin") { c, _ ->
            val mobile = c.body["mobile"].str()
            val account = account(mobile) ?: throw Refusal(500, "该手机号未注册")
            useSmsCode(mobile, c.body["smsCode"].str())
            login(account)
        }
        b.route("PUT", "app/forgetPwd") { c, _ ->
            val mobile = c.body["mobile"].str()
            val account = account(mobile) ?: throw Refusal(500, "该手机号未注册")
            val password = c.body["newPassword"].str()
            if (password.isNullOrEmpty() || password != c.body["confirmPassword"].str()) throw Refusal(500, "两次输入的密码不一致")
            useSmsCode(mobile, c.body["smsCode"].str())
            account.addProperty("password", password)
            true
        }
        b.route("POST", "app/logout") { c, _ ->
            user(c)
            sessions.remove(c.token)
            "退出成功"
        }
        b.route("GET", "app/im/userSig") { c, _ ->
            val user = user(c)
            if (user["imEnabled"]?.asBoolean == false) throw Refusal(500, "IM账号不可用")
            val userId = user["userId"].asString
            mapOf("imUserId" to userId, "imUserSig" to userSig(userId))
        }
    }
}
