// Part of the backend stand-in: the pending pre-consultations of a pharmacy (per ERP supplier, paged, searched by
// patient name) and their deletion. The counts per supplier (HomeApi's app/preConsultation/erpList) come from the
// same "preConsultations" rows.
package backend

import com.google.gson.JsonObject

class PreConsultationApi(private val b: PharmacyBackend) {

    private fun rows() = b.table("preConsultations").map { it.asJsonObject }

    /** The pharmacy asked for (query, else header); it must be one the user belongs to. */
    private fun pharmacy(call: Call): Long {
        val userId = b.accounts.user(call)["userId"].asString
        val id = (call.query["pharmacyId"] ?: call.pharmacyId)?.toLongOrNull() ?: throw Refusal(500, "请先选择药房")
        if (b.table("memberships").map { it.asJsonObject }.none { it["userId"].str() == userId && it["pharmacyId"].asLong == id })
            throw Refusal(500, "您不是该药房的成员")
        return id
    }

    /** A row as the list shows it (the patient), newest first. */
    private fun item(row: JsonObject) = mapOf(
        "id" to row["preConsultationId"].asLong, "pharmacyId" to row["pharmacyId"].asLong,
        "patientName" to row["patientName"].str(), "patientGender" to row["patientGender"]?.asInt,
        "patientAge" to row["patientAge"]?.asLong, "patientMobile" to row["patientMobile"].str(),
        "patientIdcard" to row["patientIdcard"].str(), "medicationType" to row["medicationType"]?.asLong
    )

    fun install() {
        b.route("GET", "app/preConsultation/page") { c, _ ->
            val id = pharmacy(c)
            val supplier = c.query["erpSupplier"].orEmpty()
            val name = c.query["patientName"].orEmpty()
            val list = rows().filter {
                it["pharmacyId"].asLong == id && it["status"].asInt == 0 &&
                    (supplier.isEmpty() || it["erpSupplier"].str() == supplier) && it["patientName"].asString.contains(name)
            }.sortedByDescending { it["preConsultationId"].asLong }
            val size = c.query["pageSize"]?.toIntOrNull() ?: 10
            val num = c.query["pageNum"]?.toIntOrNull() ?: 1
            Page(list.size, list.drop((num - 1) * size).take(size).map(::item))
        }
        b.route("POST", "app/preConsultation/del") { c, _ ->
            val userId = b.accounts.user(c)["userId"].asString
            val mine = b.table("memberships").map { it.asJsonObject }.filter { it["userId"].str() == userId }.map { it["pharmacyId"].asLong }
            val row = rows().firstOrNull { it["preConsultationId"].asString == c.query["preConsultationId"] && it["pharmacyId"].asLong in mine }
                ?: throw Refusal(500, "预问诊不存在")
            b.table("preConsultations").remove(row)
        }
    }
}
