// Part of the backend stand-in: the employees of the pharmacy a request is made for (list, detail, save, delete,
// online switch, role types), its pharmacists (page, detail, insert, edit), the basic-data dictionaries, and file
// uploads (private and public), kept in memory and served back.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Handles employee, pharmacist, dictionary and upload routes over the store's employees,
 * pharmacists, roleTypes and basicData entries, each route first resolving the user or the
 * request's pharmacy through b.accounts. Uploads go through store, which keeps the multipart file
 * part in the files map under a new private name or, for public ones, the server address; serve,
 * registered as a streamed context, answers those bytes back or 404. Employee saves and pharmacist
 * inserts and edits check their fields (name, an 11-digit mobile starting with 1, role or ID-card
 * format, images held in files, pharmacist photos also as already recorded) and refuse a mobile
 * another record of the pharmacy holds. New records get the highest userId in their table plus
 * one, or 30001 or 40001 when the table is empty.
 */
class StaffApi(private val b: PharmacyBackend) {
    /** Uploaded files by the name the upload answered. */
    val files = ConcurrentHashMap<String, ByteArray>()

    private fun employee(pharmacyId: Long, userId: String?) =
        b.rows("employees").firstOrNull { it["pharmacyId"].asLong == pharmacyId && it["userId"].str() == userId }
            ?: throw Refusal(500, "员工不存在")

    private fun pharmacist(pharmacyId: Long, userId: String?) =
        b.rows("pharmacists").firstOrNull { it["pharmacyId"].asLong == pharmacyId && it["userId"].str() == userId }
            ?: throw Refusal(500, "药师不存在")

    private fun nextId(table: String, from: Long) = (b.rows(table).maxOfOrNull { it["userId"].asLong } ?: from) + 1

    private fun roleName(code: Long?) = b.rows("roleTypes").firstOrNull { it["code"].asLong == code }?.get("name").str()

    /** Stores an upload and answers its name: a private file's name, or the address a public one is served at. */
    private fun store(c: Call, prefix: String): String {
        b.accounts.user(c)
        val bytes = c.filePart()
        if (bytes.isEmpty()) throw Refusal(500, "文件为空")
        val name = "$prefix/${UUID.randomUUID()}.jpg"
        val answer = if (prefix == "public") b.url(name) else name
        files[answer] = bytes
        return answer
    }

    /** Serves a stored file: a private one by its name (viewPrivate?fileName=), a public one at its address. */
    private fun serve(exchange: HttpExchange) = exchange.use {
        val path = it.requestURI.path.removePrefix("/pharmacy-api/")
        val bytes = files[if (path == "app/file/viewPrivate") it.requestURI.query?.substringAfter("fileName=") else b.url(path)]
        if (bytes == null) it.sendResponseHeaders(404, -1) else {
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
        b.log("GET ${it.requestURI} -> ${it.responseCode}")
    }

    private fun requireText(body: JsonObject, key: String, message: String) =
        body[key].str()?.trim()?.takeIf { it.isNotEmpty() } ?: throw Refusal(500, message)

    fun install() {
        b.route("POST", "app/file/uploadPrivate") { c, _ -> store(c, "private") }
        b.route("POST", "app/file/uploadPublic") { c, _ -> store(c, "public") }
        b.streams["app/file/viewPrivate"] = ::serve
        b.streams["public/"] = ::serve

        // Employees of the pharmacy, with the name of their role.
        b.route("GET", "app/pharmacy/user/list") { c, _ ->
            val id = b.accounts.pharmacy(c)
            b.rows("employees").filter { it["pharmacyId"].asLong == id }.map { e ->
                e.deepCopy().apply { addProperty("roleTypeOutput", roleName(e["roleType"]?.asLong)) }
            }
        }
        // One employee, with the signature image it saved as Base64.
        b.route("GET", "app/pharmacy/user/detail") { c, _ ->
            val e = employee(b.accounts.pharmacy(c), c.query["userId"]).deepCopy()
            e["signUrl"].str()?.let { files[it] }?.let { e.addProperty("signImageBase64", Base64.getEncoder().encodeToString(it)) }
            e.addProperty("roleTypeOutput", roleName(e["roleType"]?.asLong))
            e
        }
        b.route("GET", "app/pharmacy/user/roleTypeList") { c, _ ->
            b.accounts.pharmacy(c)
            b.rows("roleTypes")
        }
        // Adds an employee (no or unknown userId "0") or updates one; the mobile is unique in the pharmacy.
        b.route("POST", "app/pharmacy/user/save") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val body = c.body
            val name = requireText(body, "name", "请输入店员姓名")
            val mobile = requireText(body, "mobile", "请输入正确的手机号")
            if (!Regex("^1\\d{10}$").matches(mobile)) throw Refusal(500, "请输入正确的手机号")
            val role = body["roleType"]?.asLong
            if (roleName(role) == null) throw Refusal(500, "请选择员工角色")
            val sign = body["signFileUrl"].str()
            if (sign == null || !files.containsKey(sign)) throw Refusal(500, "请上传签名")
            val userId = body["userId"].str()?.takeIf { it.isNotEmpty() && it != "0" }
            val others = b.rows("employees").filter { it["pharmacyId"].asLong == id && it["userId"].str() != userId }
            if (others.any { it["mobile"].str() == mobile }) throw Refusal(500, "该手机号已是本店员工")
            val e = if (userId == null) JsonObject().also {
                it.addProperty("userId", nextId("employees", 30000).toString())
                it.addProperty("pharmacyId", id)
                it.addProperty("onlineStatus", 0)
                it.addProperty("status", 1)
                b.table("employees").add(it)
            } else employee(id, userId)
            e.addProperty("name", name)
            e.addProperty("mobile", mobile)
            e.addProperty("gender", body["gender"]?.asLong ?: 0)
            e.addProperty("roleType", role)
            e.addProperty("signUrl", sign)
            e["userId"].asString
        }
        b.route("POST", "app/pharmacy/user/del") { c, _ ->
            val e = employee(b.accounts.pharmacy(c), c.query["userId"])
            b.table("employees").remove(e)
            true
        }
        b.route("POST", "app/pharmacy/user/oneline/switch") { c, _ ->
            val e = employee(b.accounts.pharmacy(c), c.body["userId"].str())
            val status = c.body["onlineStatus"]?.asInt
            if (status != 0 && status != 1) throw Refusal(500, "在线状态错误")
            e.addProperty("onlineStatus", status)
            true
        }

        // Dictionaries: each entry one {code: name} pair.
        b.route("GET", "app/basic/data") { c, _ ->
            b.accounts.user(c)
            b.store["basicData"]
        }
        b.route("GET", "app/pharmacist/page") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val list = b.rows("pharmacists").filter { it["pharmacyId"].asLong == id }
            Page(list.size, list)
        }
        b.route("GET", "app/pharmacist/detail/{userId}") { c, m -> pharmacist(b.accounts.pharmacy(c), m.groupValues[1]) }
        b.route("POST", "app/pharmacist/insert") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val p = JsonObject()
            fill(p, c.body, id, null)
            p.addProperty("userId", nextId("pharmacists", 40000).toString())
            p.addProperty("pharmacyId", id)
            p.addProperty("createTime", now())
            b.table("pharmacists").add(p)
            p["userId"].asString
        }
        b.route("POST", "app/pharmacist/edit") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val p = pharmacist(id, c.body["userId"].str())
            fill(p, c.body, id, p["userId"].asString)
            p["userId"].asString
        }
    }

    /** Checks a pharmacist's fields as the form requires them and copies them onto [p]. */
    private fun fill(p: JsonObject, body: JsonObject, pharmacyId: Long, userId: String?) {
        requireText(body, "name", "请填写姓名")
        val mobile = requireText(body, "mobile", "请输入手机号")
        if (!Regex("^1\\d{10}$").matches(mobile)) throw Refusal(500, "请输入正确的11位手机号")
        val card = requireText(body, "cardNo", "请填写身份证号")
        if (!Regex("^(\\d{15}|\\d{17}[\\dXx])$").matches(card)) throw Refusal(500, "请输入正确的身份证号")
        if ((body["pharmacistType"]?.asLong ?: 0) == 0L) throw Refusal(500, "请选择药师类型")
        for ((key, message) in listOf("frontCardUrl" to "请上传身份证人像面", "backCardUrl" to "请上传身份证国徽面", "photoUrl" to "请上传个人照片")) {
            // an uploaded file, or the one the record already has
            val url = body[key].str().orEmpty()
            if (!files.containsKey(url) && (url.isEmpty() || p[key].str() != url)) throw Refusal(500, message)
        }
        val regist = body.getAsJsonArray("registFileUrls") ?: JsonArray()
        if (regist.isEmpty || regist.size() > 4) throw Refusal(500, "请上传1至4张注册证照片")
        if ((body.getAsJsonArray("qualificationFileUrls")?.size() ?: 0) > 4) throw Refusal(500, "资格证照片最多4张")
        if (b.rows("pharmacists").any { it["pharmacyId"].asLong == pharmacyId && it["mobile"].str() == mobile && it["userId"].str() != userId }) {
            throw Refusal(500, "该手机号已登记为药师")
        }
        for ((key, value) in body.entrySet()) if (key != "userId" && key != "pharmacyId") p.add(key, value)
    }
}
