// Part of the backend stand-in: the medicine catalogue behind the medicine pickers. Western medicines searched by
// name, common name or barcode (on sale only), name suggestions, each user's search history, a medicine by id or
// barcode with its usage and diagnoses, the largest count one may buy for a usage, the off-sale check,
// drug applications, and the common Chinese prescriptions (paged) with their details.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil

class MedicineApi(private val b: PharmacyBackend) {
    /** "west"/"chinese" + userId -> that user's search keywords, latest first */
    val history = ConcurrentHashMap<String, MutableList<String>>()
    private val applications = AtomicLong(80000)

    private fun JsonElement?.has(part: String) = this.str().orEmpty().contains(part)

    /** Remembers [keyword] as the user's latest search of [kind] (each once, at most 10). */
    private fun remember(c: Call, kind: String, keyword: String) {
        val list = history.getOrPut(kind + b.accounts.user(c)["userId"].asString) { ArrayList() }
        synchronized(list) {
            list.remove(keyword)
            list.add(0, keyword)
            while (list.size > 10) list.removeAt(list.size - 1)
        }
    }

    private fun historyOf(c: Call, kind: String) = history[kind + b.accounts.user(c)["userId"].asString].orEmpty().toList()

    private fun onSale(it: JsonObject) = it["launchFlag"]?.asInt != 0

    /** Western medicines on sale whose name, common name or barcode holds the keyword. */
    private fun western(keyword: String) = b.rows("westernMedicines").filter {
        onSale(it) && (it["name"].has(keyword) || it["commonName"].has(keyword) || it["number"].has(keyword))
    }

    /** A western medicine as the app reads it: its buy limit for chronic use or not, its diagnoses. */
    private fun westernVo(m: JsonObject, chronic: Boolean): JsonObject = m.deepCopy().apply {
        if (chronic) m["chronicMaxBuyCount"]?.let { add("maxBuyCount", it) }
        add("diagnosisList", b.gson.toJsonTree(diagnosesOf(m)))
    }

    private fun diagnosesOf(m: JsonObject) = m["diagnoses"]?.asJsonArray.orEmpty().mapIndexed { i, d ->
        mapOf("id" to m["id"].asLong * 100 + i, "westernMedicineId" to m["id"].asLong, "diagnosisId" to i + 1L, "diagnosisContents" to d.asString)
    }

    private fun Iterable<JsonElement>?.orEmpty(): Iterable<JsonElement> = this ?: emptyList()

    private fun western(id: Long?) = b.rows("westernMedicines").firstOrNull { it["id"].asLong == id }

    /** Doses a day for a frequency unit (1 次/天, 2 次/2天, 3 次/周, 4 次/2周, 5 次/3周, 6 次/年, 7 次/小时, 8 次/月, 9 次/2月). */
    private fun perDay(unit: Int) = when (unit) {
        1 -> 1.0; 2 -> 0.5; 3 -> 1 / 7.0; 4 -> 1 / 14.0; 5 -> 1 / 21.0; 6 -> 1 / 365.0; 7 -> 24.0; 8 -> 1 / 30.0; 9 -> 1 / 60.0
        else -> throw Refusal(500, "频次单位错误")
    }

    /** The packs that cover the usage for the medicine's days of use, within its buy limit (at least one). */
    private fun maxBuyCount(c: Call): Int {
        val m = western(c.body["westernMedicineId"].str()?.toLongOrNull()) ?: throw Refusal(500, "药品不存在")
        val chronic = c.body["chronicNeedFlag"]?.asInt == 1
        val dose = c.body["dosage"].str()?.toDoubleOrNull() ?: throw Refusal(500, "请设置每次用量")
        val times = c.body["frequency"].str()?.toDoubleOrNull() ?: throw Refusal(500, "请设置用药频次")
        val days = m[if (chronic) "chronicMaxUseDay" else "maxUseDay"].asInt
        val packs = ceil(dose * times * perDay(c.body["frequencyUnit"]?.asInt ?: 0) * days / m["packQuantity"].asDouble).toInt()
        val limit = m[if (chronic && m.has("chronicMaxBuyCount")) "chronicMaxBuyCount" else "maxBuyCount"].asInt
        return packs.coerceIn(1, limit)
    }

    private fun prescriptionOf(p: JsonObject) = mapOf(
        "id" to p["id"].asLong, "name" to p["name"].str(), "diagnosisName" to p["diseaseDiagnosisList"].asJsonArray.joinToString(",") { it.asString },
        "medicineName" to p["chineseMedicineList"].asJsonArray.joinToString("、") { it.asJsonObject["name"].asString },
        "createTime" to p["createTime"].str(), "updateTime" to p["createTime"].str()
    )

    fun install() {
        b.route("GET", "app/western/medicine/search") { c, _ ->
            val keyword = c.query["keyword"].orEmpty().trim()
            if (keyword.isEmpty()) throw Refusal(500, "请输入搜索内容")
            remember(c, "west", keyword)
            western(keyword).map { westernVo(it, false) }
        }
        b.route("GET", "app/western/medicine/searchNames") { c, _ ->
            b.accounts.user(c)
            western(c.query["keyword"].orEmpty().trim()).map { it["name"].asString }.distinct().take(10)
        }
        b.route("GET", "app/western/medicine/searchNameHistory") { c, _ -> historyOf(c, "west") }
        b.route("GET", "app/western/medicine/info/{id}") { c, m ->
            b.accounts.user(c)
            val medicine = western(m.groupValues[1].toLongOrNull())?.takeIf { onSale(it) } ?: throw Refusal(500, "药品不存在或已下架")
            westernVo(medicine, c.query["chronicNeedFlag"] == "1")
        }
        // A barcode of no medicine answers no data, which the add-drug form takes as "not in the catalogue".
        b.route("GET", "app/western/medicine/infoByNumber/{number}") { c, m ->
            b.accounts.user(c)
            b.rows("westernMedicines").firstOrNull { it["number"].str() == m.groupValues[1] && onSale(it) }
                ?.let { westernVo(it, c.query["chronicNeedFlag"] == "1") }
        }
        b.route("POST", "app/western/medicine/maxBuyCount") { c, _ ->
            b.accounts.user(c)
            maxBuyCount(c)
        }
        // True when the catalogue holds the name only as medicines taken off sale.
        b.route("GET", "app/western/medicine/checkLaunch") { c, _ ->
            b.accounts.user(c)
            val named = b.rows("westernMedicines").filter { it["name"].str() == c.query["keyword"] }
            named.isNotEmpty() && named.none { onSale(it) }
        }
        b.route("GET", "app/western/medicine/diagnosisListByMedicineName") { c, _ ->
            b.accounts.user(c)
            b.rows("westernMedicines").filter { it["name"].str() == c.query["keyword"] }.flatMap { diagnosesOf(it) }
        }
        b.route("GET", "app/chinese/medicine/search") { c, _ ->
            val keyword = c.query["keyword"].orEmpty().trim()
            if (keyword.isEmpty()) throw Refusal(500, "请输入搜索内容")
            remember(c, "chinese", keyword)
            b.rows("chineseMedicines").filter { onSale(it) && it["name"].has(keyword) }
        }
        b.route("GET", "app/chinese/medicine/searchNames") { c, _ ->
            b.accounts.user(c)
            val keyword = c.query["keyword"].orEmpty().trim()
            b.rows("chineseMedicines").filter { onSale(it) && it["name"].has(keyword) }.map { it["name"].asString }.take(10)
        }
        b.route("GET", "app/chinese/medicine/searchNameHistory") { c, _ -> historyOf(c, "chinese") }
        // A drug application waits for review (examineStatus 0); its barcode must be new and its images uploaded (StaffApi's public upload).
        b.route("POST", "app/medicine/apply/add") { c, _ ->
            val user = b.accounts.user(c)
            val body = c.body
            listOf("name" to "药品名称", "specs" to "规格/型号", "number" to "条形码", "approvalNumber" to "批准文号", "manufacturer" to "生产厂家")
                .forEach { (field, label) -> if (body[field].str().isNullOrBlank()) throw Refusal(500, "请填写$label") }
            if (b.rows("westernMedicines").any { it["number"].str() == body["number"].str() }) throw Refusal(500, "药品编码已存在！")
            listOf("coverFileUrl" to "请上传商品封面", "instructionFileUrl" to "请上传说明书").forEach { (field, message) ->
                if (!b.staff.files.containsKey(body[field].str().orEmpty())) throw Refusal(500, message)
            }
            val row = body.deepCopy().apply {
                addProperty("id", applications.incrementAndGet())
                addProperty("pharmacyId", c.pharmacyId?.toLongOrNull() ?: body["pharmacyId"]?.asLong)
                addProperty("pharmacyUserId", user["userId"].asLong)
                addProperty("examineStatus", 0)
                addProperty("createTime", now())
            }
            // the records' table of drug applications
            b.table("drugApplications").add(row)
            "提交成功"
        }
        b.route("GET", "app/chinese/medicine/prescription/page") { c, _ ->
            b.accounts.user(c)
            Page.of(c, b.rows("chinesePrescriptions").filter { it["name"].has(c.query["name"].orEmpty()) }.map { prescriptionOf(it) })
        }
        b.route("GET", "app/chinese/medicine/prescription/detail/{id}") { c, m ->
            b.accounts.user(c)
            val p = b.rows("chinesePrescriptions").firstOrNull { it["id"].asString == m.groupValues[1] } ?: throw Refusal(500, "处方不存在")
            mapOf(
                "id" to p["id"].asLong, "name" to p["name"].str(), "diseaseDiagnosisList" to p["diseaseDiagnosisList"],
                "diseaseSymptomList" to p["diseaseSymptomList"], "chineseMedicineList" to p["chineseMedicineList"],
                "chineseMedicineUsage" to p["chineseMedicineUsage"]
            )
        }
    }
}
