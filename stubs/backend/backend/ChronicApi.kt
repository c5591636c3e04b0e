// Part of the backend stand-in: the chronic-disease patients of the pharmacy a request is made for (paged, searched
// by name or mobile), a patient's archive (tags, health data, exam results), the medication history kept with each
// patient (paged, newest first), and the archive update, which records new health data and exam results.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.Period

class ChronicApi(private val b: PharmacyBackend) {

    private fun patients() = b.rows("chronicPatients")

    private fun pharmacyIds(call: Call): Set<Long> {
        val mine = b.accounts.memberships(call).map { it["pharmacyId"].asLong }
        val id = call.pharmacyId?.toLongOrNull() ?: return mine.toSet()
        if (id !in mine) throw Refusal(500, "您不是该药房的成员")
        return setOf(id)
    }

    private fun patient(call: Call, id: String?): JsonObject {
        val ids = pharmacyIds(call)
        return patients().firstOrNull { it["id"].str() == id && it["pharmacyId"].asLong in ids } ?: throw Refusal(500, "患者档案不存在")
    }

    /** Whole years since the birth date an 18-digit ID card holds (null for other forms). */
    private fun age(idcard: String?): String? {
        if (idcard == null || idcard.length != 18) return null
        val birth = runCatching { LocalDate.of(idcard.substring(6, 10).toInt(), idcard.substring(10, 12).toInt(), idcard.substring(12, 14).toInt()) }
            .getOrNull() ?: return null
        return Period.between(birth, LocalDate.now()).years.toString()
    }

    /** The list fields of a patient (no lists inside). */
    private fun summary(p: JsonObject) = JsonObject().apply {
        for (key in listOf("id", "name", "gender", "mobile", "idcard", "chronicTags", "chronicTagsOther", "lifestyleTags", "familyHistory", "remark", "createTime")) {
            p[key]?.let { add(key, it) }
        }
        addProperty("age", age(p["idcard"].str()))
    }

    fun install() {
        // Name and mobile each match when contained in the patient's.
        b.route("GET", "app/chronic/patient/page") { c, _ ->
            val ids = pharmacyIds(c)
            val name = c.query["name"].orEmpty()
            val mobile = c.query["mobile"].orEmpty()
            val found = patients().filter {
                it["pharmacyId"].asLong in ids && it["name"].str().orEmpty().contains(name) && it["mobile"].str().orEmpty().contains(mobile)
            }.sortedByDescending { it["createTime"].str() }
            Page.of(c, found.map { summary(it) })
        }
        b.route("GET", "app/chronic/patient/detail") { c, _ ->
            val p = patient(c, c.query["id"])
            summary(p).apply {
                add("healthDataList", JsonArray().apply { p.getAsJsonArray("healthData")?.reversed()?.forEach { add(it) } })
                add("examResultList", JsonArray().apply { p.getAsJsonArray("examResults")?.reversed()?.forEach { add(it) } })
            }
        }
        b.route("GET", "app/chronic/patient/detail/medicineHistory") { c, _ ->
            val history = patient(c, c.query["id"]).getAsJsonArray("medicineHistory")?.map { it.asJsonObject }.orEmpty()
                .sortedByDescending { it["prescriptionOpenTime"].str() }
            Page.of(c, history)
        }
        // Updates tags, family history and mobile; the health data and a filled-in exam result are recorded as new entries.
        b.route("PUT", "app/chronic/patient") { c, _ ->
            val body = c.body
            val p = patient(c, body["id"].str())
            val tags = body["chronicTags"].str().orEmpty().split(",").filter { it.isNotBlank() }
            if (tags.isEmpty()) throw Refusal(500, "请选择慢病标签")
            if (tags.size > 5) throw Refusal(500, "慢病标签最多5个")
            val mobile = body["mobile"].str().orEmpty()
            if (mobile.isNotEmpty() && !Regex("^1\\d{10}$").matches(mobile)) throw Refusal(500, "请检查手机号格式")
            for (key in listOf("chronicTags", "chronicTagsOther", "lifestyleTags", "familyHistory", "mobile", "remark")) {
                body[key]?.let { p.add(key, it) }
            }
            val time = now()
            body.getAsJsonObject("healthData")?.deepCopy()?.let { data ->
                data.addProperty("recordTime", time)
                data.addProperty("createTime", time)
                p.getAsJsonArray("healthData") ?: JsonArray().also { p.add("healthData", it) }
                p.getAsJsonArray("healthData").add(data)
            }
            body.getAsJsonObject("examResult")?.deepCopy()?.takeIf { exam ->
                exam.entrySet().any { (_, v) -> v.str().orEmpty().isNotEmpty() }
            }?.let { exam ->
                exam.addProperty("examTime", time)
                exam.addProperty("createTime", time)
                p.getAsJsonArray("examResults") ?: JsonArray().also { p.add("examResults", it) }
                p.getAsJsonArray("examResults").add(exam)
            }
            true
        }
    }
}
