// Part of the backend stand-in: the prescription consultation application form. The pharmacy's form settings,
// patients found by name in the pharmacy's consultations and a consultation's patient and medicines, a
// pre-consultation to start from, diagnosis and syndrome names, private file upload, saving a consultation
// (checked, stored, one package use spent), cancelling it, and the event stream that tells what happens to a
// consultation waiting for a doctor: a doctor online for its kind and medicines takes it by video, else an AI
// doctor, else no one within its time.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong

/**
 * Every route but the diagnosis-name search first resolves the caller's pharmacy from the session
 * and membership rows. Saving checks the body and takes one use from the first package in effect
 * that still has uses of the chosen kind. It then adds a copy of the body with a new id (the
 * counter starts at 90000, so the first is 90001), status waiting, and an expiry of the configured
 * wait (60 seconds unless the store sets consultationWaitSeconds). The event stream polls that row
 * on its own daemon thread every 100 ms and sends a ping comment every five seconds. It stops when
 * a matching online doctor is found (people sorted before the AI) or the expiry passes, then
 * writes one event, sets the row's status and closes the response. Cancelling sets the status the
 * stream's loop checks, so the loop stops without an event. The stream needs a saved
 * consultation's id from the caller's pharmacy; any refusal answers 401 when its code is 401 and
 * 404 otherwise, with a JSON body.
 */
class FormApi(private val b: PharmacyBackend) {
    private val ids = AtomicLong(90000)

    /** The form settings of a pharmacy (none seeded: nothing required, nothing carried over). */
    fun settings(pharmacyId: Long): JsonObject =
        b.rows("pharmacyConfigs").firstOrNull { it["pharmacyId"].asLong == pharmacyId } ?: JsonObject()

    private fun JsonObject.flag(name: String) = this[name]?.asBoolean == true

    private fun consultation(id: Long?, pharmacyId: Long) =
        b.rows("consultations").firstOrNull { it["id"].asLong == id && it["pharmacyId"].asLong == pharmacyId }
            ?: throw Refusal(500, "问诊不存在")

    private fun JsonElement?.list(): List<JsonObject> = (this as? JsonArray)?.map { it.asJsonObject }.orEmpty()

    private fun JsonElement?.strings(): List<String> = (this as? JsonArray)?.mapNotNull { it.str() }.orEmpty()

    /** A stored consultation as the form reads a patient and the medicines of their consultation. */
    private fun patientOf(row: JsonObject): Map<String, Any?> {
        val p = row.getAsJsonObject("patient")
        return mapOf(
            "consultationId" to row["id"].asLong, "id" to row["id"].asLong, "pharmacyID" to row["pharmacyId"].asLong,
            "name" to p["name"].str(), "age" to p["age"]?.asLong, "gender" to (p["gender"]?.asInt ?: -1),
            "mobile" to p["mobile"].str(), "idcard" to p["idcard"].str(),
            "chronicDiseaseFlag" to p["chronicDiseaseFlag"]?.asLong, "followUpFlag" to p["followUpFlag"]?.asLong,
            "buyerPatientRelation" to p["buyerPatientRelation"]?.asInt, "proxyConsultantName" to p["proxyConsultantName"].str(),
            "proxyConsultantIdcard" to p["proxyConsultantIdcard"].str(), "allergyHistorys" to p["patientAllergyHistoryList"].strings(),
            "diseaseDiagnosisList" to p["diseaseDiagnosisList"].strings(), "diseaseSymptomList" to p["diseaseSymptomList"].strings(),
            "diseaseDescList" to p["diseaseDescList"].strings(), "diseaseCaseList" to p["diseaseCaseList"].strings(),
            "westernMedicineList" to row["westernMedicineList"].list().map { m ->
                val chosen = m["diagnosisContents"].str()
                m.deepCopy().apply {
                    add("diagnosisList", JsonArray().also { list ->
                        m["diagnosisList"].list().forEach { d ->
                            list.add(d.deepCopy().apply { addProperty("checked", d["diagnosisContents"].str() == chosen) })
                        }
                    })
                }
            },
            "chineseMedicineList" to row["chineseMedicineList"].list(), "chineseMedicineUsage" to row["chineseMedicineUsage"]
        )
    }

    /** The doctor who takes a waiting video consultation now: one online for its medicines, people before the AI. */
    private fun doctorFor(row: JsonObject): JsonObject? = b.rows("doctors").filter {
        it.flag("online") && 2 in it["kinds"].asJsonArray.map { k -> k.asInt } &&
            row["medicationType"].asInt in it["medicationTypes"].asJsonArray.map { k -> k.asInt }
    }.sortedBy { it.flag("ai") }.firstOrNull()

    /** Checks a consultation as the server must and spends one use of a package in effect; answers the stored row. */
    private fun save(c: Call): JsonObject {
        val pharmacyId = b.accounts.pharmacy(c)
        val settings = settings(pharmacyId)
        val body = c.body
        val kind = body["kind"]?.asInt
        val p = body["patient"] as? JsonObject ?: throw Refusal(500, "请填写就诊人信息")
        if (p["name"].str().isNullOrBlank()) throw Refusal(500, "请填写姓名")
        if ((p["age"]?.asInt ?: 0) <= 0) throw Refusal(500, "请输入年龄")
        if (p["gender"]?.asInt !in listOf(0, 1)) throw Refusal(500, "请选中性别")
        if (settings.flag("phoneRequired") && p["mobile"].str()?.matches(Regex("^1\\d{10}$")) != true) throw Refusal(500, "请填写正确的手机号")
        if (settings.flag("idCardRequired") && p["idcard"].str().isNullOrEmpty()) throw Refusal(500, "请填写身份证号码")
        val medicationType = body["medicationType"]?.asInt
        val medicines = body[if (medicationType == 1) "westernMedicineList" else "chineseMedicineList"].list()
        if (medicationType !in listOf(1, 2) || medicines.isEmpty()) throw Refusal(500, "请添加药品")
        if (p["diseaseDiagnosisList"].strings().isEmpty()) throw Refusal(500, "请添加诊断")
        // Western medicines bought for the same patient within 30 days: the pharmacist must explain the new purchase.
        if (medicationType == 1 && body["situationDesc"].str().isNullOrBlank()) {
            val since = LocalDate.now().minusDays(30).toString()
            val names = medicines.mapNotNull { it["name"].str() }.toSet()
            val bought = b.rows("consultations").any { old ->
                val op = old.getAsJsonObject("patient") ?: return@any false
                old["pharmacyId"].asLong == pharmacyId && old["status"].asInt != STATUS_CANCELLED &&
                    old["createTime"].asString >= since && op["name"].str() == p["name"].str() && op["mobile"].str() == p["mobile"].str() &&
                    old["westernMedicineList"].list().any { it["name"].str() in names }
            }
            if (bought) throw Refusal(20022, "您上次药品仍有剩余，是否继续购买？")
        }
        val type = when (kind) { 1 -> "image"; 2 -> "video"; else -> throw Refusal(500, "请选择问诊方式") }
        val today = LocalDate.now().toString()
        val pack = b.rows("packages").firstOrNull {
            it["pharmacyId"].asLong == pharmacyId && it["effectBeginDate"].asString <= today && it["effectEndDate"].asString >= today &&
                it["${type}Quantity"].asLong > it["${type}UseQuantity"].asLong
        } ?: throw Refusal(500, if (kind == 1) "图文问诊套餐不可用" else "视频问诊套餐不可用")
        pack.addProperty("${type}UseQuantity", pack["${type}UseQuantity"].asLong + 1)
        val id = ids.incrementAndGet()
        val row = body.deepCopy().apply {
            addProperty("id", id)
            addProperty("pharmacyId", pharmacyId)
            addProperty("pharmacyUserId", b.accounts.user(c)["userId"].asLong)
            addProperty("patientName", p["name"].str())
            addProperty("patientGender", p["gender"].asInt)
            addProperty("patientAge", p["age"].asLong)
            add("diagnosis", p["diseaseDiagnosisList"])
            addProperty("status", STATUS_WAITING)
            addProperty("createTime", now())
            addProperty("expiresAt", System.currentTimeMillis() + waitSeconds() * 1000)
            if (kind == 1) addProperty("groupId", "$id")
        }
        b.table("consultations").add(row)
        return row
    }

    private fun waitSeconds() = b.store["consultationWaitSeconds"]?.asLong ?: 60L

    /** Streams what happens to a waiting video consultation as one SSE event, then ends the stream. */
    private fun stream(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val body = runCatching { JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject }
            .getOrElse { JsonObject() }
        val call = Call(exchange.requestMethod, body, token, exchange.requestHeaders.getFirst("pharmacyid"))
        b.requests += "${call.method} /app/sse/connect"
        val row = try {
            consultation(body["consultationId"]?.asLong, b.accounts.pharmacy(call))
        } catch (r: Refusal) {
            val bytes = b.gson.toJson(mapOf("code" to r.code, "msg" to r.message)).toByteArray()
            exchange.sendResponseHeaders(if (r.code == 401) 401 else 404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            return
        }
        b.log("SSE /app/sse/connect consultation ${row["id"]}")
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        Thread {
            exchange.use { ex ->
                runCatching {
                    val out = ex.responseBody
                    var pinged = System.currentTimeMillis()
                    while (row["status"].asInt == STATUS_WAITING) {
                        val doctor = doctorFor(row)
                        val event = when {
                            doctor != null && doctor.flag("ai") -> mapOf("type" to 1, "msg" to Base64.getEncoder()
                                .encodeToString(b.url(doctor["videoUrl"].asString).toByteArray()), "doctorImAccount" to "")
                            doctor != null -> mapOf("type" to 2, "msg" to "", "doctorImAccount" to doctor["imAccount"].asString)
                            System.currentTimeMillis() >= row["expiresAt"].asLong -> mapOf("type" to 0, "msg" to "暂无医生接诊", "doctorImAccount" to "")
                            else -> null
                        }
                        if (event != null) {
                            row.addProperty("status", if (event["type"] == 0) STATUS_NO_DOCTOR else STATUS_ACCEPTED)
                            if (doctor != null) row.addProperty("doctorImAccount", doctor["imAccount"].asString)
                            out.write("data: ${b.gson.toJson(event + ("consultationId" to row["id"].asLong))}\n\n".toByteArray())
                            out.flush()
                            b.log("SSE consultation ${row["id"]} -> type ${event["type"]}")
                            break
                        }
                        // a comment line every few seconds keeps the client's read timeout from ending the wait
                        if (System.currentTimeMillis() - pinged >= 5000) {
                            out.write(": ping\n\n".toByteArray())
                            out.flush()
                            pinged = System.currentTimeMillis()
                        }
                        Thread.sleep(100)
                    }
                }
            }
        }.apply { isDaemon = true }.start()
    }

    fun install() {
        b.route("GET", "app/pharmacy/config") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val s = settings(id)
            mapOf("pharmacyId" to id, "westernMedicineLastFlag" to (s["westernMedicineLastFlag"]?.asLong ?: 0L),
                "chineseMedicineLastFlag" to (s["chineseMedicineLastFlag"]?.asLong ?: 0L))
        }
        // The latest consultation of each patient of the pharmacy whose name holds the keyword.
        b.route("GET", "app/consultation/patient/searchName") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val keyword = c.query["patientName"].orEmpty().trim()
            if (keyword.isEmpty()) emptyList() else b.rows("consultations")
                .filter { it["pharmacyId"].asLong == id && it["patient"] != null && it["patientName"].str().orEmpty().contains(keyword) }
                .sortedByDescending { it["createTime"].asString }
                .distinctBy { it["patientName"].str() to it.getAsJsonObject("patient")["mobile"].str() }
                .map { patientOf(it) }
        }
        b.route("GET", "app/consultation/patient/info") { c, _ ->
            patientOf(consultation(c.query["concultationId"]?.toLongOrNull(), b.accounts.pharmacy(c)))
        }
        // Diagnosis (kind 1 western, 2 Chinese) or syndrome (kind 3) names holding the keyword.
        b.route("GET", "app/western/medicine/searchDiagnosisNames") { c, _ ->
            b.accounts.user(c)
            val keyword = c.query["keyword"].orEmpty()
            b.rows("diagnoses").filter { it["kind"].asString == c.query["kind"] && it["name"].asString.contains(keyword) }
                .map { it["name"].asString }
        }
        b.route("GET", "app/preConsultation/info") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val pre = b.rows("preConsultations").firstOrNull {
                it["pharmacyId"].asLong == id && it["preConsultationId"].asString == c.query["preConsultationId"]
            } ?: throw Refusal(500, "预问诊不存在")
            mapOf(
                "name" to pre["patientName"].str(), "gender" to if (pre["patientGender"]?.asInt == 1) 1 else 0,
                "age" to pre["patientAge"]?.asLong, "mobile" to pre["patientMobile"].str(), "idcard" to pre["patientIdcard"].str(),
                "diseaseDiagnosisList" to pre["diseaseDiagnosisList"].strings(), "diseaseSymptomList" to pre["diseaseSymptomList"].strings(),
                "westernMedicineList" to pre["westernMedicineList"].list().map { m ->
                    m.deepCopy().apply { if (!has("diagnosisList")) add("diagnosisList", JsonArray()) }
                },
                "chineseMedicineList" to pre["chineseMedicineList"].list()
            )
        }
        // Image consultations go to the consultation's chat group; video ones wait for a doctor (see the stream).
        b.route("POST", "app/consultation/v4/save") { c, _ ->
            val row = save(c)
            mapOf("consultationId" to row["id"].asLong, "kind" to row["kind"].asLong, "groupId" to row["groupId"].str(),
                "expirationTime" to waitSeconds())
        }
        b.route("POST", "app/consultation/cancel") { c, _ ->
            val row = consultation(c.body["consultationId"]?.asLong, b.accounts.pharmacy(c))
            if (row["status"].asInt == STATUS_CANCELLED) throw Refusal(500, "问诊已取消")
            row.addProperty("status", STATUS_CANCELLED)
            "取消成功"
        }
        b.streams["app/sse/connect"] = { stream(it) }
    }

    /** The record statuses the app shows (1 awaiting the prescription, 2 cancelled, 3–5 the audit), and two of its own. */
    companion object {
        const val STATUS_WAITING = 0
        const val STATUS_ACCEPTED = 1
        const val STATUS_NO_DOCTOR = 6
        const val STATUS_CANCELLED = 2
    }
}
