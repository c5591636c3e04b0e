// Part of the backend stand-in: the pending pre-consultations of a pharmacy (per ERP supplier, paged, searched by
// patient name) and their deletion. The counts per supplier (HomeApi's app/preConsultation/erpList) come from the
// same "preConsultations" rows.
package backend

import com.google.gson.JsonObject

class PreConsultationApi(private val b: PharmacyBackend) {

    private fun rows() = b.rows("preConsultations")

    /** A row as the list shows it (the patient), newest first. */
    private fun item(row: JsonObject) = mapOf(
        "id" to row["preConsultationId"].asLong, "pharmacyId" to row["pharmacyId"].asLong,
        "patientName" to row["patientName"].str(), "patientGender" to row["patientGender"]?.asInt,
        "patientAge" to row["patientAge"]?.asLong, "patientMobile" to row["patientMobile"].str(),
        "patientIdcard" to row["patientIdcard"].str(), "medicationType" to row["medicationType"]?.asLong
    )

    fun install() {
        b.route("GET", "app/preConsultation/page") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val supplier = c.query["erpSupplier"].orEmpty()
            val name = c.query["patientName"].orEmpty()
            val list = rows().filter {
                it["pharmacyId"].asLong == id && it["status"].asInt == 0 &&
                    (supplier.isEmpty() || it["erpSupplier"].str() == supplier) && it["patientName"].asString.contains(name)
            }.sortedByDescending { it["preConsultationId"].asLong }
            Page.of(c, list.map(::item))
        }
        b.route("POST", "app/preConsultation/del") { c, _ ->
            val mine = b.accounts.memberships(c).map { it["pharmacyId"].asLong }
            val row = rows().firstOrNull { it["preConsultationId"].asString == c.query["preConsultationId"] && it["pharmacyId"].asLong in mine }
                ?: throw Refusal(500, "预问诊不存在")
            b.table("preConsultations").remove(row)
        }
    }
}
