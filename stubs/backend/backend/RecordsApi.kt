// Part of the backend stand-in: the pharmacy's records. Consultations (prescriptions) filtered by status, patient
// and prescription date, with status counts; whether a pharmacist can be video-called about one and the call's
// callee and room; drug applications and external (foreign) prescriptions with their audit status, counts and
// pages; saving an external prescription (its photo uploaded through StaffApi's private upload).
package backend

import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

/**
 * Serves the records routes from the store's consultations, drugApplications and
 * externalConsultations rows: each handler resolves the request's pharmacy through
 * b.accounts.pharmacy, then filters by it, by the name query parameter and, for consultations, by
 * a prescription-time range compared as strings. Summary routes count rows per status code (3/4/5,
 * 0/1/2 and -1/1/2 for the three kinds); page routes pass the filtered, newest-first list to
 * Page.of. A video call needs status 3 and a pharmacist IM id, and takes room numbers counting up
 * from 880001. A saved external prescription needs a patient name and a photo held in StaffApi's
 * files, and gets an "EX" id and status -1.
 */
class RecordsApi(private val b: PharmacyBackend) {
    private val rooms = AtomicLong(880000)

    /** Counts per audit status of [list], under the names the app reads. */
    private fun counts(list: List<JsonObject>, field: String, pending: Int, pass: Int, reject: Int) = mapOf(
        "total" to list.size, "pendingCnt" to list.count { it[field].asInt == pending },
        "passCnt" to list.count { it[field].asInt == pass }, "rejectCnt" to list.count { it[field].asInt == reject }
    )

    private fun String?.has(part: String?) = part.isNullOrEmpty() || (this ?: "").contains(part)

    /** Consultations of the pharmacy whose patient name holds the keyword and whose prescription time is in range. */
    private fun consultations(c: Call, pharmacyId: Long): List<JsonObject> {
        val begin = c.query["prescriptionOpenTimeBegin"].orEmpty()
        val end = c.query["prescriptionOpenTimeEnd"].orEmpty()
        return b.rows("consultations").filter {
            val time = it["prescriptionOpenTime"].str() ?: it["createTime"].str().orEmpty()
            it["pharmacyId"].asLong == pharmacyId && it["patientName"].str().has(c.query["patientName"]) &&
                (begin.isEmpty() || time >= begin) && (end.isEmpty() || time <= end)
        }.sortedByDescending { it["createTime"].str() }
    }

    private fun consultation(c: Call): JsonObject {
        val id = c.query["consultationId"]?.toLongOrNull() ?: throw Refusal(500, "问诊ID不能为空")
        val row = b.rows("consultations").firstOrNull { it["id"].asLong == id } ?: throw Refusal(500, "问诊不存在")
        b.accounts.pharmacy(Call(c.method, c.body, c.token, row["pharmacyId"].asString))
        return row
    }

    /** A pharmacist can be called about a consultation waiting for the audit that names one. */
    private fun callable(row: JsonObject) = row["status"].asInt == 3 && !row["pharmacistImUserId"].str().isNullOrEmpty()

    private fun drugApplications(c: Call, pharmacyId: Long) =
        b.rows("drugApplications").filter { it["pharmacyId"].asLong == pharmacyId && it["name"].str().has(c.query["name"]) }
            .sortedByDescending { it["id"].asLong }

    private fun external(c: Call, pharmacyId: Long) =
        b.rows("externalConsultations").filter { it["pharmacyId"].asLong == pharmacyId && it["patientName"].str().has(c.query["patientName"]) }
            .sortedByDescending { it["createTime"].str() }

    fun install() {
        b.route("GET", "app/consultation/status/summary") { c, _ ->
            counts(consultations(c, b.accounts.pharmacy(c)), "status", 3, 4, 5)
        }
        b.route("GET", "app/consultation/page") { c, _ ->
            val pharmacyId = b.accounts.pharmacy(c)
            val status = c.query["status"]?.toIntOrNull()
            val pharmacyName = b.rows("pharmacies").first { it["pharmacyId"].asLong == pharmacyId }["pharmacyName"].str()
            Page.of(c, consultations(c, pharmacyId).filter { status == null || it["status"].asInt == status }.map {
                val doctorReason = it["doctorCancelReason"].str()
                val pharmacistReason = it["pharmacistRejectReason"].str()
                mapOf(
                    "consultationId" to it["id"].asLong, "name" to it["patientName"].str(), "gender" to it["patientGender"]?.asInt,
                    "age" to it["patientAge"]?.asLong, "diagnosis" to it["diagnosis"], "doctorName" to it["doctorName"].str(),
                    "kind" to it["kind"].asInt, "status" to it["status"].asInt, "pharmacyId" to pharmacyId,
                    "pharmacyName" to pharmacyName, "createTime" to it["createTime"].str(),
                    "prescriptionOpenTime" to it["prescriptionOpenTime"].str(),
                    "doctorAuditReject" to if (doctorReason == null) -1 else 1, "doctorAuditRejectOutput" to doctorReason.orEmpty(),
                    "pharmacistAuditReject" to if (pharmacistReason == null) -1 else 1,
                    "pharmacistAuditRejectOutput" to pharmacistReason.orEmpty()
                )
            })
        }
        b.route("GET", "app/consultation/pharmacist/call/show") { c, _ ->
            val row = consultation(c)
            mapOf("videoCallButtonShow" to callable(row), "pharmacistImUserId" to row["pharmacistImUserId"].str())
        }
        // A new room for each call to the consultation's pharmacist.
        b.route("GET", "app/consultation/pharmacist/video/call") { c, _ ->
            val row = consultation(c)
            if (!callable(row)) throw Refusal(500, "当前没有可连线的药师")
            mapOf("userId" to row["pharmacistImUserId"].str(), "roomId" to rooms.incrementAndGet().toString())
        }
        b.route("GET", "app/medicine/apply/summary") { c, _ ->
            counts(drugApplications(c, b.accounts.pharmacy(c)), "examineStatus", 0, 1, 2)
        }
        b.route("GET", "app/medicine/apply/page") { c, _ ->
            val status = c.query["examineStatus"]?.toIntOrNull()
            Page.of(c, drugApplications(c, b.accounts.pharmacy(c)).filter { status == null || it["examineStatus"].asInt == status })
        }
        b.route("GET", "app/external/consultation/status/summary") { c, _ ->
            counts(external(c, b.accounts.pharmacy(c)), "pharmacistAuditStatus", -1, 1, 2)
        }
        b.route("GET", "app/external/consultation/page") { c, _ ->
            val pharmacyId = b.accounts.pharmacy(c)
            val status = c.query["pharmacistAuditStatus"]?.toIntOrNull()
            val pharmacyName = b.rows("pharmacies").first { it["pharmacyId"].asLong == pharmacyId }["pharmacyName"]
            Page.of(c, external(c, pharmacyId).filter { status == null || it["pharmacistAuditStatus"].asInt == status }
                .map { it.deepCopy().apply { add("pharmacyName", pharmacyName) } })
        }
        // Waits for a pharmacist's audit (status -1); the photo must be one uploaded here.
        b.route("POST", "app/external/consultation/save") { c, _ ->
            val pharmacyId = b.accounts.pharmacy(c)
            val name = c.body["patientName"].str()?.trim()
            val image = c.body["prescriptionImageUrl"].str()
            if (name.isNullOrEmpty()) throw Refusal(500, "患者姓名不能为空")
            if (image.isNullOrEmpty() || !b.staff.files.containsKey(image)) throw Refusal(500, "请上传处方照片")
            val row = JsonObject().apply {
                addProperty("id", "EX" + System.nanoTime())
                addProperty("pharmacyId", pharmacyId)
                addProperty("pharmacyUserId", b.accounts.user(c)["userId"].asLong)
                addProperty("patientName", name)
                addProperty("patientAge", c.body["patientAge"]?.asLong ?: 0)
                addProperty("patientGender", c.body["patientGender"]?.asLong ?: -1)
                add("preConsultationId", c.body["preConsultationId"])
                addProperty("prescriptionImageUrl", image)
                addProperty("pharmacistAuditStatus", -1)
                addProperty("createTime", now())
            }
            b.table("externalConsultations").add(row)
            row["id"].asString
        }
    }
}
